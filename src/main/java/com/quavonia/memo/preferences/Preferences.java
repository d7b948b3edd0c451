/*
 * Wraps one private SharedPreferences file named "Preferences" that holds four app settings: an
 * ad-removal flag, the note sort type, the sort order and the dark-theme flag. Callers get the
 * shared object through getInstance and pass a Context to every call, because the class keeps no
 * Context of its own. Each getter and setter reloads the file into the pref field, then reads or
 * writes a single key. Setters use apply, so later reads in the process see the new value at once
 * while the write to disk finishes in the background.
 */
package com.quavonia.memo.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    /**
     * These values are stored under the "NoteSortType" key as plain ints, so nothing here checks
     * that a stored value is one of them.
     */
    public static final int SORT_NOTE_BY_MODIFIED_DATE = 0;
    public static final int SORT_NOTE_BY_CREATED_DATE = 1;
    public static final int SORT_NOTE_BY_TITLE = 2;
    /**
     * These values are stored under the "ORDER_BY" key.
     */
    public static final int ORDER_BY_ASC = 0;
    public static final int ORDER_BY_DESC = 1;

    private static final String PREFERENCE_NAME = "Preferences";

    private SharedPreferences pref;
    /**
     * Created lazily on the first getInstance call; it holds no Context, only the pref most
     * recently loaded.
     */
    private static Preferences instance;

    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public boolean isAdRemoved(Context context) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean("Remove_Ads", false);
    }

    public void setRemoveAds(Context context, boolean enable) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("Remove_Ads", enable);
        editor.apply();
    }

    /**
     * Get note sort type.
     * Note sorted by modified date by default.
     */
    public int getNoteSortType(Context context) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getInt("NoteSortType", SORT_NOTE_BY_MODIFIED_DATE);
    }

    public void setNoteSortType(Context context, int type) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("NoteSortType", type);
        editor.apply();
    }

    /**
     * Get the order by type which is ascend or descend.
     * Descend order by default.
     */
    public int getOrderBy(Context context) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getInt("ORDER_BY", ORDER_BY_DESC);
    }

    public void setOrderBy(Context context, int value) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("ORDER_BY", value);
        editor.apply();
    }

    public boolean isDarkTheme(Context context) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean("DarkTheme", false);
    }

    public void setDarkTheme(Context context, boolean value) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("DarkTheme", value);
        editor.apply();
    }
}
