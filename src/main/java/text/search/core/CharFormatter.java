package text.search.core;

/**
 * 单个字符的格式化器
 */
public interface CharFormatter {
}
