/*
 * Converts between nullable epoch-millisecond Long values and Date objects, mapping null to null
 * in both directions.
 */
package com.garlenix.twitter.mediaexplorer.persistence.entities;

import java.util.Date;

public class DateConverter {

    public static Date toDate(Long dateLong) {
        return dateLong == null ? null : new Date(dateLong);
    }

    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }
}
