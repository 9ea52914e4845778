package com.solrolor.renteto_parents.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class HtmlUtils {

    /**
     * Get text from html
     *
     * @param html
     * @return the text with tags removed
     */
    public static String stripHtml(String html) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(html)) {
            // Tags are removed from the raw input, before unescapeHtml4 decodes entities. A "<" with
            // no closing ">" is kept.
            Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(html);
            html = StringEscapeUtils.unescapeHtml4(matcher.replaceAll(""));
            return html;
        }
        return html;
    }

}
