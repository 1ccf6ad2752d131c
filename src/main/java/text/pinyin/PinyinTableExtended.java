/*
 * Holds the index and flag arrays for block 1, U+6958 to U+84AF, copied at class load.
 */
package text.pinyin;

/**
 * 第2块（7000字）的拼音下标表
 */
final class PinyinTableExtended {
    static final byte[] indices = PinyinData.indices(1);
    static final byte[] flags = PinyinData.flags(1);
}
