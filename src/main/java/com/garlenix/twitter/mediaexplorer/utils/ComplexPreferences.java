/*
 * Stores objects as Gson JSON strings in SharedPreferences files, with one cached instance per
 * file name kept for the life of the process. putObject only stages a string in the instance's
 * single editor. Nothing is saved, or visible to getObject, until commit writes it synchronously.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept as JSON strings in a SharedPreferences file. One instance per file name; puts are
 * collected in an editor and written by commit().
 */
public class ComplexPreferences {
    private static final Map<String, ComplexPreferences> sInstances = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        mPreferences = context.getSharedPreferences(namePreferences, mode);
        mEditor = mPreferences.edit();
    }

    public static synchronized ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode) {
        // The cache is keyed by name alone, so a later call with another mode gets the instance
        // built with the first mode. Only the application context is passed on, so no activity is
        // kept.
        ComplexPreferences complexPreferences = sInstances.get(namePreferences);
        if (complexPreferences == null) {
            complexPreferences = new ComplexPreferences(context.getApplicationContext(), namePreferences, mode);
            sInstances.put(namePreferences, complexPreferences);
        }
        return complexPreferences;
    }

    public void putObject(String key, Object object) {
        mEditor.putString(key, GSON.toJson(object));
    }

    public void commit() {
        mEditor.commit();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> a) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, a);
    }
}
