/*
 * Works out a file name for a download from its URL and an optional Content-Disposition header
 * value, and strips password saving and three named JavaScript interfaces from a platform or SDK
 * WebView. parseDownloadFileName tries the header first, then the last URL path segment, then a
 * timestamp. resolveFileName wraps a URL-derived name in a synthetic header, and otherwise falls
 * back to an MD5 hex digest of the URL built by md5Hash and bytesToHex. Both URL-decode the chosen
 * name and then drop separator characters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 下载文件名解析及WebView相关的工具类
 */
public class DownloadUtils {
    /**
     * 将 bytes 转换为十六进制字符串
     *
     * @param bytes
     */
    private static String bytesToHex(byte[] bytes) {
        // Each byte becomes exactly two lowercase hex digits, so a 16-byte MD5 digest yields a
        // 32-character string.
        StringBuilder md5str = new StringBuilder();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so -1 (0xFF) is shifted to 255 before formatting; without
            // this, Integer.toHexString would print ffffffff.
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 give one hex digit, for example 10 gives "a", so a leading zero
            // keeps every byte at two characters, "0a".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * Turns off password saving in the view's settings and unregisters three named JavaScript
     * interfaces; the view must be non-null because getSettings is called on it directly.
     */
    public static void removeWebViewJsInterfaces(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Same steps as removeWebViewJsInterfaces, applied to the SDK WebView type, which has its own
     * settings class.
     */
    public static void removeTbsWebViewJsInterfaces(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static String parseDownloadFileName(String url, String contentDisposition) {

        DebugPrinter.print("下载附件", "url = " + url + "\n" + "contentDisposition = " + contentDisposition);

        String fileName = "";
        // When the header is non-empty, only the header is consulted and the URL is ignored, even
        // if no name is found in the header; the URL is used only when the header is empty.
        if (!TextUtils.isEmpty(contentDisposition)) {

            boolean isUtf8 = false;

            // Parameters are split on ';', so attachment; filename*=UTF-8''a%20b.pdf gives
            // "attachment" and " filename*=UTF-8''a%20b.pdf".
            String[] disposInfos = contentDisposition.split(";");
            if (null != disposInfos && disposInfos.length > 0) {
                for (String disposInfo : disposInfos) {
                    // The extended filename*= form wins over plain filename= wherever it appears,
                    // so this first pass only detects it and the second pass extracts it.
                    if (disposInfo.contains("filename*=") || disposInfo.contains("fileName*=")) {
                        isUtf8 = true;
                        break;
                    }
                }
                if (isUtf8) {
                    for (String disposInfo : disposInfos) {
                        if (disposInfo.contains("filename*=") || disposInfo.contains("fileName*=")) {
                            if (!TextUtils.isEmpty(disposInfo)) {
                                //如果filename=之后由UTF-8''开头而不是直接跟上文件名，需要进行单独的处理
                                String[] fileNameInfos = disposInfo.split("''");
                                // For " filename*=UTF-8''a%20b.pdf", splitting on two single
                                // quotes gives " filename*=UTF-8" and "a%20b.pdf", so index 1 is
                                // the still-encoded name that is decoded below; a value without
                                // the '' pair leaves fileName empty.
                                if (null != fileNameInfos && fileNameInfos.length > 1) {
                                    fileName = fileNameInfos[1];
                                }
                            }
                            // Only the first matching parameter is used, whether or not it
                            // produced a name.
                            break;
                        }
                    }
                } else {
                    for (String disposInfo : disposInfos) {
                        if (disposInfo.contains("filename=") || disposInfo.contains("fileName=")) {
                            if (!TextUtils.isEmpty(disposInfo)) {
                                //filename=之后一般来讲直接就是要下载的文件名，此处直接截取该部分作为文件名
                                String[] fileNameInfos = disposInfo.split("=");
                                if (null != fileNameInfos && fileNameInfos.length > 1) {
                                    // For ` filename="r.pdf"` index 1 is "r.pdf" with its quotes,
                                    // which the character filter below removes, giving r.pdf.
                                    fileName = fileNameInfos[1];
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(url)) {
            //contentDisposition为空时，直接将URL中的最后一个斜杠后面的部分作为文件名
            String[] urlInfos = url.split("/");
            if (null != urlInfos && urlInfos.length > 0) {
                fileName = urlInfos[urlInfos.length - 1];
                if (!TextUtils.isEmpty(fileName) && fileName.contains("?")) {
                    fileName = fileName.substring(0, fileName.indexOf("?"));
                }
            }
        }
        // Reached when the header held no usable filename parameter or the URL had no segment; the
        // current time formatted as yyyyMMddHHmmss gives a name with no extension.
        if (TextUtils.isEmpty(fileName)) {
            //有些下载URL没有文件名，此处补充下载到SD卡的文件名称
            fileName = DateUtil.formatTimeMillis(System.currentTimeMillis(), "yyyyMMddHHmmss");
        }
        try {
            // Percent escapes are decoded and '+' becomes a space; a malformed escape such as a
            // lone '%' throws IllegalArgumentException, which is logged, and the undecoded name is
            // kept.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        DebugPrinter.print("下载文件名1","fileName = " + fileName);
        //对文件名称进行一次过滤，去除文件名中不允许出现的特殊字符
        if (!TextUtils.isEmpty(fileName)) {
            // Each of the nine characters is deleted rather than replaced, so a:b?.txt becomes
            // ab.txt.
            fileName = fileName.replace("\\", "")
                    .replace("/", "")
                    .replace(":", "")
                    .replace("*", "")
                    .replace("?", "")
                    .replace("\"", "")
                    .replace("<", "")
                    .replace(">", "")
                    .replace("|", "");
        }
        DebugPrinter.print("下载文件名2","fileName = " + fileName);
        return fileName;
    }

    /**
     * 根据下载URL和contentDisposition得到文件名称
     *
     * @param url                下载URL
     * @param contentDisposition
     */
    public static String resolveFileName(String url, String contentDisposition) {

        // With no header, a URL whose last segment contains a dot is wrapped into a synthetic
        // attachment;filename= header, so the same parsing below handles both cases.
        if (TextUtils.isEmpty(contentDisposition)) {
            String fileName = null;
            try {
                // lastIndexOf returns -1 when there is no '/', so adding 1 takes the whole URL;
                // the query string is kept, so .../a.pdf?x=1 yields a.pdf?x=1.
                fileName = url.substring(url.lastIndexOf("/") + 1);
                if (!fileName.contains(".")) {
                    fileName = null;
                }
            } catch (Exception ex) {
            }
            if (!TextUtils.isEmpty(fileName)) {
                contentDisposition = "attachment;filename=" + fileName;
            }
        }
        String fileName = "";
        if (TextUtils.isEmpty(contentDisposition)) {
            // The MD5 of the URL gives a 32-character hex name, so repeated calls with the same
            // URL map to the same name.
            fileName = md5Hash(url);
        } else {
            // Double quotes are stripped first, so filename="a.rar" yields a.rar. Only the plain
            // form is recognised: filename*=UTF-8''x contains ame*= rather than ame=, so a header
            // with only the extended form falls back to the MD5 name.
            String fileNames = contentDisposition.replace("\"", "");
            // "ame=" matches both filename= and fileName=. Everything after it is taken, up to
            // the next ";" separator.
            if (fileNames.contains("ame=")) {
                //附件名称可能得到此类型mianxie.rar或者mianxie.tar.gz， 改存储名称形如mianxie.rar或者mianxie.tar.gz
                fileName = fileNames.substring(fileNames.indexOf("ame=") + 4);
                // For attachment;filename=a.tar.gz;size=9 the text after ame= is a.tar.gz;size=9,
                // which is cut at ';' to a.tar.gz.
                if (fileName.contains(";")) {
                    fileName = fileName.substring(0, fileName.indexOf(";"));
                }
            } else {
                //取不到文件名称，改用url的MD5作为文件名称
                fileName = md5Hash(url);
            }
        }
        try {
            // The MD5 name passes through unchanged, since hex digits contain no '%' or '+'.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Only path separators are removed here, unlike the wider filter in parseDownloadFileName,
        // so characters such as ':' or '?' survive.
        if (!TextUtils.isEmpty(fileName)) {
            // 去除文件名中的路径分隔符
            fileName = fileName.replace("\\", "").replace("/", "");
        }
        return fileName;
    }

    // 返回字符串的MD5哈希值(十六进制字符串)，不支持MD5时返回hashCode
    private static String md5Hash(String string) {
        String md5str = null;
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII URLs the digest depends
            // on that charset.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            md5str = bytesToHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            // Without an MD5 provider the name is the decimal String.hashCode, for example "a"
            // gives 97, which is shorter and can repeat for different URLs.
            if (md5str == null) {
                md5str = String.valueOf(string.hashCode());
            }
        }

        return md5str;
    }


}
