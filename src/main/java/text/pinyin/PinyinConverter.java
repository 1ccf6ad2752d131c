/*
 * Converts single characters to pinyin through three index tables of 7000 positions each. A
 * character's offset from the first covered code point picks the table and position.
 * readPinyinIndex turns that position into an index into PinyinData.pinyins. joinPinyin hands its
 * static formatter, wordList and glossary unchanged to PinyinJoiner.
 */
package text.pinyin;

import text.search.core.CharFormatter;

import java.util.List;

public final class PinyinConverter {
    static CharFormatter formatter;
    static List<?> wordList;
    static Glossary glossary;

    // the low eight bits come from the index table, a set flag bit adds the ninth
    private static short readPinyinIndex(byte[] flags, byte[] indices, int index) {
        // Index 13, for example, reads indices[13] and the flag at bitMasks[5] within flags[1].
        int byteIndex = index / 8;
        int offset = index % 8;
        short s = (short)(indices[index] & 255);
        int flag = flags[byteIndex] & PinyinData.bitMasks[offset];
        s = flag != 0?(short)(256 | s):s;
        return s;
    }

    // 19968 is U+4E00, the first character covered by the tables
    private static int getPinyinIndex(char c) {
        short pinyinIndex = 0;
        int offset = c - 19968;
        // Offset 7005, for example, falls in the extended table at position 5.
        if(0 <= offset && offset < 7000) {
            pinyinIndex = readPinyinIndex(PinyinTableBasic.flags, PinyinTableBasic.indices, offset);
        } else if(7000 <= offset && offset < 14000) {
            pinyinIndex = readPinyinIndex(PinyinTableExtended.flags, PinyinTableExtended.indices, offset - 7000);
        } else {
            pinyinIndex = readPinyinIndex(PinyinTableRare.flags, PinyinTableRare.indices, offset - 14000);
        }

        return pinyinIndex;
    }

    public static boolean isChinese(char c) {
        boolean result = false;
        // A character in the range counts only if its index is above 0; the code 12295 is accepted
        // outside it.
        boolean inTable = 19968 <= c && c <= '\u9fa5'?getPinyinIndex(c) > 0:false;
        if(inTable || c == 12295) {
            result = true;
        }

        return result;
    }

    public static String toPinyin(char c) {
        // Characters that are not Chinese come back as themselves, and 12295 gives "LING" without
        // a table lookup.
        return isChinese(c)?(c == 12295?"LING":PinyinData.pinyins[getPinyinIndex(c)]):String.valueOf(c);
    }

    public static String joinPinyin(String original, String separator) {
        return PinyinJoiner.joinChars(original, formatter, wordList, separator, glossary);
    }
}
