/*
 * Each getInstence call wraps the same private preferences file named SaveDate, so instances are
 * interchangeable. Each setter writes one key (id, name or list) with apply, which returns before
 * the write reaches disk.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the inventory list the user is in (its id and name) and the JSON of all lists in the
 * app's preferences. Setting null removes the value.
 */
public class SaveDate {
    private final SharedPreferences mPreferences;

    private SaveDate(Context app) {
        mPreferences = app.getSharedPreferences("SaveDate", Context.MODE_PRIVATE);
    }

    public static SaveDate getInstence(Context context) {
        return new SaveDate(context.getApplicationContext());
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
