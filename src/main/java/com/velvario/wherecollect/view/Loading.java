/*
 * Holds a progress dialog that a touch outside cannot close, behind a private constructor.
 * Instances come only from the static show, which creates one on first use, updates its message
 * and shows it only if it is not already showing.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvario.wherecollect.R;

/**
 * Progress dialog. The static show reuses the instance it is given (creating one when null) and
 * returns it, so a screen keeps one Loading and dismisses it later.
 */
public class Loading extends Dialog {

    private final TextView messageTv;

    private Loading(Context context) {
        super(context, R.style.Transparent2);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        messageTv = findViewById(R.id.loading_message_tv);
    }

    public static Loading show(Loading loading, Context context) {
        // Uses the default loading text.
        return show(loading, context, "加载中...");
    }

    /**
     * An empty message shows the spinner alone.
     */
    public static Loading show(Loading loading, Context context, String message) {
        if (loading == null) {
            loading = new Loading(context);
        }
        loading.messageTv.setText(message);
        loading.messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Calling show again on a visible instance only swaps the message.
        if (!loading.isShowing()) {
            loading.show();
        }
        return loading;
    }
}
