/*
 * Contract for a run of text, given by its start offset and its length.
 */
package text.search.core;

/**
 * 文本中的一段：起始位置与长度
 */
public interface TextSpan {

    int getStart();

    int length();
}
