/*
 * Formats an epoch-millisecond instant with the caller's date format.
 */
package com.pritalia.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getReadableTime(long millis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(millis));
    }
}
