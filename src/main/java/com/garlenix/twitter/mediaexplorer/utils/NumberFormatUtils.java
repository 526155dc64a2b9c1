package com.garlenix.twitter.mediaexplorer.utils;

public class NumberFormatUtils {
    private static final String[] SUFFIXES = {"K", "M", "B"};

    /**
     * Compact counts: below 1000 as is, else one truncated decimal and a suffix, with a zero
     * decimal dropped. 999 gives "999", 1250 "1.2K", 3000 "3K", 4560000 "4.5M".
     */
    public static String formatLargeValues(int value) {
        if (value < 1000) {
            return String.valueOf(value);
        }
        int unit = 0;
        long divisor = 1000;
        while (unit < SUFFIXES.length - 1 && value >= divisor * 1000) {
            divisor *= 1000;
            unit++;
        }
        long tenths = value / (divisor / 10);
        String number = (tenths % 10 == 0) ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
        return number + SUFFIXES[unit];
    }
}
