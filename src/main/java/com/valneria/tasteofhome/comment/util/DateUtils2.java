/*
 * Converts between date text and epoch milliseconds with SimpleDateFormat patterns such as
 * yyyy-MM-dd, using the device's default time zone. parseDate returns 0 when the text does not
 * match the pattern, and formatDate always formats with Chinese locale symbols.
 */
package com.valneria.tasteofhome.comment.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static long parseDate(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long time = 0;
        try {
            Date parse = simpleDateFormat.parse(date);
            time = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }


}
