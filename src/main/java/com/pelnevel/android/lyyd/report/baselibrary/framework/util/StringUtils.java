/*
 * Null-tolerant string helpers: null-to-empty conversion, trimming, joining, URL, email and
 * mobile-number checks, integer parsing, HTML stripping and link extraction. The checks return
 * false rather than throw on null or empty input, and most trim before matching. Several public
 * methods are plain aliases of isUrl, isMobileNo or toDisplayText.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    /**
     * A 1 followed by exactly ten digits, eleven in all: "13800138000" matches, while
     * "23800138000" and "138001380001" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * null 转为 ""
     */
    public static String toDisplayText(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return toDisplayText(text);
    }

    /**
     * 去掉首尾空白，null 转为 ""
     */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }

    public static String join(List<String> items, String separator) {
        // Both a null and an empty list give "".
        return items == null ? "" : TextUtils.join(separator, items);
    }

    /**
     * 以http://或https://开头
     */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isNetUrl(String text) {
        return isUrl(text);
    }

    public static boolean isRemoteUrl(String text) {
        return isUrl(text);
    }

    public static boolean isRemotePath(String text) {
        return isUrl(text);
    }

    public static boolean isValidUrl(String text) {
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /**
     * 带协议头（如http:、https:、file:）的地址
     */
    public static boolean isAbsoluteUrl(String text) {
        // A scheme is a letter followed by letters, digits, '+', '.' or '-', then ':'; "mailto:x"
        // and "file:/a" pass, "//host/a" does not.
        return !TextUtils.isEmpty(text) && text.trim().matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*");
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    /**
     * 11位手机号
     */
    public static boolean isMobileNo(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobileNo(text);
    }

    public static boolean isPhone(String text) {
        return isMobileNo(text);
    }

    public static boolean isInteger(String text) {
        return parseIntegerOrNull(text) != null;
    }

    public static Integer parseIntegerOrNull(String text) {
        try {
            // trim on null throws NullPointerException, caught here; " 42 " yields 42, while "4.2"
            // and "3000000000" (past Integer.MAX_VALUE) yield null.
            return Integer.valueOf(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 去掉HTML标签，得到纯文本
     */
    public static String stripHtml(String html) {
        // Html.fromHtml also decodes entities, so "&amp;" becomes "&".
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    /**
     * 找出文本中的网址，按出现顺序
     */
    public static List<String> findLinks(CharSequence text) {
        List<String> links = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return links;
        }
        // Patterns.WEB_URL also matches bare domains such as "example.com", not only http links.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }
}
