/*
 * Shows msg briefly as a toast in the given context.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** A short toast with {@code msg}. */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
