/*
 * Helpers for showing HTML in a WebView: wrapping a fragment in a page sized to the device width,
 * unescaping tags through StringUtils.replaceHtml, and turning decimal character references back
 * into characters.
 */
package com.callerix.library.utils;

import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUtils {

    /** Shows an html fragment fitted to the screen width (images no wider than the page) */
    public static void loadHtml(WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + html + "</body></html>";
        // Both base URL and history URL are null; the page is passed as a string marked utf-8.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /** 还原转义的html标签 */
    public static String replaceHtmlTag(String html) {
        return StringUtils.replaceHtml(html);
    }

    /** Html.toHtml 输出的 &#20013; 转回字符 */
    public static String parseUnicodeToStr(String text) {
        Matcher m = Pattern.compile("&#(\\d+);").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // toChars turns code points above FFFF into surrogate pairs, and quoteReplacement
            // stops a literal $ or \ being read as a group reference; "&#65;" becomes "A".
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
