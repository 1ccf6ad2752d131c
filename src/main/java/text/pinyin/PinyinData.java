/*
 * Builds a pinyin table once, at class load, for the 20902 characters U+4E00..U+9FA5 by running
 * the system ICU transliteration over all of them as one string. Each distinct pinyin gets a
 * number in pinyins, and slot 0 is the empty one. A character's number is split into a low byte in
 * allIndices and a ninth bit in allFlags. indices and flags copy 7000-character blocks out of
 * these arrays for the per-block table classes.
 */
package text.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 拼音数据：U+4E00..U+9FA5 每个汉字的拼音下标（低8位在indices，第9位在flags）及下标对应的拼音。
 * 由系统ICU的汉字转拉丁字母规则生成，下标0表示无拼音。
 */
final class PinyinData {
    static final int FIRST = 0x4E00;
    static final int LAST = 0x9FA5;
    static final int BLOCK = 7000;
    static final byte[] bitMasks = {1, 2, 4, 8, 16, 32, 64, (byte) 128};
    static final String[] pinyins;
    /**
     * One bit per character: (20902 + 7) / 8 = 2613 bytes.
     */
    private static final byte[] allFlags = new byte[(LAST - FIRST + 1 + 7) / 8];
    private static final byte[] allIndices = new byte[LAST - FIRST + 1];

    static {
        StringBuilder all = new StringBuilder();
        for (int c = FIRST; c <= LAST; c++) {
            all.append((char) c).append('\n');
        }
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        // The split yields one line per character. Limit -1 keeps trailing empty strings, so empty
        // results still hold their slot.
        String[] results = transliterator.transliterate(all.toString()).split("\n", -1);
        List<String> names = new ArrayList<>();
        names.add("");
        Map<String, Integer> indexOf = new HashMap<>();
        for (int i = 0; i <= LAST - FIRST && i < results.length; i++) {
            String pinyin = results[i].trim().toUpperCase(Locale.ROOT);
            // Results that are not a single run of A to Z are skipped and keep number 0. This
            // covers empty results and any with spaces or other marks.
            if (!pinyin.matches("[A-Z]+")) {
                continue;
            }
            Integer index = indexOf.get(pinyin);
            if (index == null) {
                index = names.size();
                names.add(pinyin);
                indexOf.put(pinyin, index);
            }
            // Example: number 300 stores byte 44 here and sets the flag bit, and reads back as 256
            // + 44.
            allIndices[i] = (byte) (index & 255);
            if (index > 255) {
                allFlags[i / 8] |= bitMasks[i % 8];
            }
        }
        pinyins = names.toArray(new String[0]);
    }

    /**
     * 第block块（每块7000字）的下标表
     */
    static byte[] indices(int block) {
        int from = block * BLOCK;
        // Block 2 starts at 14000 and is clipped to 6902 entries.
        int to = Math.min(allIndices.length, from + BLOCK);
        byte[] part = new byte[to - from];
        System.arraycopy(allIndices, from, part, 0, part.length);
        return part;
    }

    /**
     * 第block块的第9位标志表，按块内下标/8取字节
     */
    static byte[] flags(int block) {
        int from = block * BLOCK;
        int count = Math.min(allIndices.length, from + BLOCK) - from;
        // Re-packs the bits from block-relative position 0. For example, block 2 with 6902
        // characters needs (6902 + 7) / 8 = 863 bytes.
        byte[] part = new byte[(count + 7) / 8];
        for (int i = 0; i < count; i++) {
            if ((allFlags[(from + i) / 8] & bitMasks[(from + i) % 8]) != 0) {
                part[i / 8] |= bitMasks[i % 8];
            }
        }
        return part;
    }
}
