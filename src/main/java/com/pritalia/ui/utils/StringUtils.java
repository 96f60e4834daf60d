/*
 * Joins the strings with the delimiter through String.join.
 */
package com.pritalia.ui.utils;

import java.util.List;

public class StringUtils {

    public static String join(String delimiter, List<String> values) {
        return String.join(delimiter, values);
    }
}
