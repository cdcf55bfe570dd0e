/*
 * Does exact decimal arithmetic on numbers passed and returned as strings. Each operand is parsed
 * into a BigDecimal, so add2("0.1", "0.2") yields "0.3" with no binary rounding. Text that is not
 * a number throws NumberFormatException.
 */
package com.valneria.tasteofhome.comment.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {


    /**
     * 加法
     */
    public static String add2(String d1, String d2) {
        BigDecimal d = new BigDecimal(d1);
        BigDecimal d3 = new BigDecimal(d2);
        return d.add(d3).toString();
    }

    public static String multiply2(String d1, String d2) {
        BigDecimal d = new BigDecimal(d1);
        BigDecimal d3 = new BigDecimal(d2);
        return d.multiply(d3).toString();
    }

    public static String subtract2(String d1, String d2){
        BigDecimal d = new BigDecimal(d1);
        BigDecimal d3 = new BigDecimal(d2);
        return d.subtract(d3).toString();
    }

    /**
     * A null mode falls back to HALF_UP, so "2.345" at scale 2 gives "2.35".
     */
    public static String setScale2(String d1, RoundingMode mode, int scale){
        if (mode ==null){
            mode = RoundingMode.HALF_UP;
        }
        BigDecimal d = new BigDecimal(d1);
        return d.setScale(scale, mode).toString();
    }


}
