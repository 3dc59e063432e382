package com.velvario.wherecollect.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the inventory list the user is in (its id and name) and the JSON of all lists in the
 * app's preferences. Setting null removes the value.
 */
public class SaveDate {
    private static SaveDate sInstance;
    private final Context mContext;
    private final SharedPreferences mPreferences;

    private SaveDate(Context app) {
        mContext = app;
        mPreferences = app.getSharedPreferences("SaveDate", Context.MODE_PRIVATE);
    }

    /** One instance per application (a new application, as in each test, gets a new one). */
    public static synchronized SaveDate getInstence(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) sInstance = new SaveDate(app);
        return sInstance;
    }

    public void setid(String id) {
        mPreferences.edit().putString("id", id).apply();
    }

    public void setName(String name) {
        mPreferences.edit().putString("name", name).apply();
    }

    public void setList(String list) {
        mPreferences.edit().putString("list", list).apply();
    }
}
