package com.pelnevel.android.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Temporary: prints a view tree with sizes. */
public final class Dump {
    public static String tree(View v) {
        StringBuilder b = new StringBuilder();
        tree(v, 0, b);
        return b.toString();
    }

    private static void tree(View v, int depth, StringBuilder b) {
        for (int i = 0; i < depth; i++) b.append("  ");
        String id = "";
        try {
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        b.append(v.getClass().getSimpleName()).append(' ').append(id).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVIS");
        if (v instanceof TextView) b.append(" \"").append(((TextView) v).getText()).append('"');
        b.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), depth + 1, b);
    }
}
