package com.dralero.goddess.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text checks and parsing used by the forms and the web pages. */
public class StringUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC =
            Pattern.compile("\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /** A password of 6 to 12 characters made of letters and digits, with at least one of each. */
    public static boolean ispsd(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,12}$");
    }

    /** The src of every img tag in the html, in document order (empty when html is null). */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher tag = IMG_TAG.matcher(html);
            while (tag.find()) {
                Matcher src = IMG_SRC.matcher(tag.group());
                if (src.find()) {
                    String url = src.group(1) != null ? src.group(1)
                            : src.group(2) != null ? src.group(2) : src.group(3);
                    urls.add(url);
                }
            }
        }
        return urls.toArray(new String[0]);
    }
}
