/*
 * One shared instance. String.valueOf turns a null message into the text null before it reaches
 * Log.e.
 */
package com.velvario.wherecollect.util;

import android.util.Log;

/** The app's logger. */
public class Lg {
    private static final Lg INSTANCE = new Lg();

    public static Lg getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
