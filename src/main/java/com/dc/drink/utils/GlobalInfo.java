package com.dc.drink.utils;

/**
 * Text helpers shared by the news lists.
 */
public class GlobalInfo {
    /** The text of an HTML fragment: tags dropped, &nbsp; as a space, trimmed; "" for null. */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}
