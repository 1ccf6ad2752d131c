/*
 * Builds a pinyin string by converting each character with PinyinConverter.toPinyin and placing
 * the separator between results; SpanComparator orders TextSpan objects.
 */
package text.pinyin;

import text.search.core.CharFormatter;
import text.search.core.TextSpan;

import java.util.Comparator;
import java.util.List;

final class PinyinJoiner {
    final static SpanComparator spanComparator = new PinyinJoiner.SpanComparator();

    static String joinChars(String original, CharFormatter charFormatter, List<?> specialWords, String separator, Glossary dictionary) {
        // Null or empty input is returned as it is.
        if(original != null && original.length() != 0) {
            StringBuffer sb;
            int i;
            if(charFormatter != null && dictionary != null) {
                // With both a formatter and a dictionary present, throw null raises a
                // NullPointerException instead of converting.
                throw null;
            } else {
                sb = new StringBuffer();

                for(i = 0; i < original.length(); ++i) {
                    sb.append(PinyinConverter.toPinyin(original.charAt(i)));
                    // No separator follows the last character: "ab" with "," gives "a,b", since
                    // characters that are not Chinese pass through unchanged.
                    if(i != original.length() - 1) {
                        sb.append(separator);
                    }
                }

                original = sb.toString();
                return original;
            }
        } else {
            return original;
        }
    }

    static final class SpanComparator implements Comparator<TextSpan> {
        public SpanComparator() {
        }

        // orders by start; spans with the same start put the longer one first
        public int compare(TextSpan o1, TextSpan o2) {
            return o1.getStart() == o2.getStart()?(o1.length() < o2.length()?1:(o1.length() != o2.length()?-1:0)):(o1.getStart() < o2.getStart()?-1:(o1.getStart() != o2.getStart()?1:0));
        }
    }
}
