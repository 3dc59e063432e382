/*
 * Abstract confirm/cancel dialog whose message is set from a string resource; subclasses supply
 * submit.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvario.wherecollect.R;

/**
 * A message with confirm/cancel; confirm runs submit, both close.
 */
public abstract class MessageDialog extends Dialog implements View.OnClickListener {

    private final TextView messageTv;

    public MessageDialog(Context context) {
        super(context, R.style.Transparent2);
        setContentView(R.layout.dialog_message);
        setCanceledOnTouchOutside(true);
        messageTv = findViewById(R.id.message_tv);
        findViewById(R.id.message_submit_tv).setOnClickListener(this);
        findViewById(R.id.message_cancel_tv).setOnClickListener(this);
    }

    /**
     * Takes a string resource id only; there is no plain-text setter here.
     */
    public void setMessage(int resId) {
        messageTv.setText(resId);
    }

    @Override
    public void onClick(View view) {
        // submit runs before dismiss, so submit still sees the dialog open; cancel and any other
        // click only dismiss.
        if (view.getId() == R.id.message_submit_tv) {
            submit();
        }
        dismiss();
    }

    public abstract void submit();
}
