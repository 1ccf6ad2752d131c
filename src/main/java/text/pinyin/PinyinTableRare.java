/*
 * Holds the index and flag arrays for block 2, U+84B0 to U+9FA5 (6902 characters), copied at class
 * load.
 */
package text.pinyin;

/**
 * 第3块（至U+9FA5）的拼音下标表
 */
final class PinyinTableRare {
    static final byte[] indices = PinyinData.indices(2);
    static final byte[] flags = PinyinData.flags(2);
}
