package com.pelnevel.android.lyyd.report.baselibrary.framework.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按长度限制输入，非ASCII字符按两个计数
 */
public class LengthInputFilter implements InputFilter {

  private int maxLength;

  public LengthInputFilter(int maxLength) {
    this.maxLength = maxLength;
  }

  /**
   * Counts ASCII characters as 1 and all others as 2 against maxLength; the existing text is
   * counted from its start, excluding the dstart..dend range being replaced.
   */
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    int dindex = 0;
    int count = 0;
    while (count <= maxLength && dindex < dest.length()) {
      char c = dest.charAt(dindex++);
      if (dindex > dstart && dindex <= dend) {
        continue;
      }
      if (c < 128) {
        count = count + 1;
      } else {
        count = count + 2;
      }
    }
    // When the existing text already exceeds the limit, that text up to the overflowing character
    // is returned as the replacement instead of the new input.
    if (count > maxLength) {
      dindex = dindex - 1;
      return dest.subSequence(0, dindex);
    }
    int sindex = 0;
    while (count <= maxLength && sindex < source.length()) {
      char c = source.charAt(sindex++);
      if (c < 128) {
        count = count + 1;
      } else {
        count = count + 2;
      }
    }
    // Drops the character that pushed the count over, e.g. max 5, dest "abcd", source "中x" keeps
    // "" because 4+2 > 5.
    if (count > maxLength) {
      sindex--;
    }

    return source.subSequence(0, sindex);

  }
}
