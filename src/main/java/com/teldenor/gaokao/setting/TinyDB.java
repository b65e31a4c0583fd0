/*
 * Stores the profile's values in the app's private "TinyDB" preferences file. Scalars pass
 * straight through. putListString and putListInt turn a list into one string, getListString splits
 * it back, and getListInt parses those entries further. Every write uses apply, so it returns
 * before the file is written, while later reads already see the value.
 */
package com.teldenor.gaokao.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The profile's storage over SharedPreferences. A list is stored as one string, its entries
 * joined by a control character that no entry holds.
 */
public final class TinyDB {
    private static final String SEPARATOR = "\u001F";
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        // A missing key or an empty string gives an empty list, so a list holding only one empty
        // string reads back as empty. The limit -1 keeps trailing empty entries, so "a" followed
        // by "" stays two entries.
        return joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(SEPARATOR, -1)));
    }

    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> values = new ArrayList<>();
        for (String value : getListString(key)) {
            // An entry that isn't an integer throws NumberFormatException.
            values.add(Integer.parseInt(value));
        }
        return values;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putListString(String key, ArrayList<String> values) {
        putString(key, TextUtils.join(SEPARATOR, values));
    }

    public void putListInt(String key, ArrayList<Integer> values) {
        putString(key, TextUtils.join(SEPARATOR, values));
    }
}
