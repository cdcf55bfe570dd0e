/*
 * Whole-string regex test that returns false both on no match and when the pattern fails to
 * compile or the content is null.
 */
package com.valneria.tasteofhome.comment.util;

import java.util.regex.Pattern;

public class RegexUtil {

    public static boolean matches2(String regex, String content) {
        boolean isMatches = false;
        try {
            isMatches = Pattern.compile(regex).matcher(content).matches();
        } catch (Exception e) {
        }
        return isMatches;
    }
}
