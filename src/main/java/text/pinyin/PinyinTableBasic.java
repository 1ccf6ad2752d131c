/*
 * Holds the index and flag arrays for block 0, U+4E00 to U+6957, copied at class load.
 */
package text.pinyin;

/**
 * U+4E00起第1块（7000字）的拼音下标表
 */
final class PinyinTableBasic {
    static final byte[] indices = PinyinData.indices(0);
    static final byte[] flags = PinyinData.flags(0);
}
