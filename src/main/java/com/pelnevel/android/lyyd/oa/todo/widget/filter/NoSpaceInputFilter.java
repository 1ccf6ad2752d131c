/*
 * Restricts text input to digits: an insertion passes unchanged only when every inserted character
 * is 0 to 9 and the field does not already start with 0.
 */
package com.pelnevel.android.lyyd.oa.todo.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceInputFilter implements InputFilter
{
    //输入数字的过滤，不允许特殊字符
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        if ("".equals(source))
        {
            return "";
        }

        // Once the field begins with '0', every insertion is refused, so "0" cannot grow into
        // "05".
        if(dest.length()>0 && '0'==dest.charAt(0))
        {
            return "";
        }
        int count=start;
        // One non-digit anywhere in start..end rejects the whole insertion.
        while(count<end)
        {
            if(source.charAt(count)>='0' && source.charAt(count)<='9')
            {
            }
            else
                return "";
            count++;
        }
        return source;
    }
}
