/*
 * Room type converters that store a Date as its epoch-millisecond Long and convert it back,
 * passing null through unchanged in both directions.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }
}
