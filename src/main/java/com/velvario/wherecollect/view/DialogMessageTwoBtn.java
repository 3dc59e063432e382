/*
 * Subclasses implement submit and get back the content string kept at construction. Because show
 * runs inside this constructor, the dialog must be built on the main thread. A subclass's own
 * field initialisers run only after the dialog is already on screen.
 */
package com.velvario.wherecollect.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvario.wherecollect.R;

/**
 * Confirm/cancel question that shows itself as soon as it is built. An empty content hides the
 * second line; a null or empty submitText keeps the "确定" label. Confirm passes content to submit.
 */
public abstract class DialogMessageTwoBtn extends Dialog implements View.OnClickListener {

    private final String content;

    public DialogMessageTwoBtn(Activity activity, String title, String content, String submitText) {
        super(activity, R.style.Transparent2);
        this.content = content;
        setContentView(R.layout.dialog_message_two_btn);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.two_btn_title_tv)).setText(title);
        TextView contentTv = findViewById(R.id.two_btn_content_tv);
        contentTv.setText(content);
        // GONE rather than INVISIBLE, so the empty line takes no room.
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        TextView submitTv = findViewById(R.id.two_btn_submit_tv);
        if (!TextUtils.isEmpty(submitText)) {
            submitTv.setText(submitText);
        }
        submitTv.setOnClickListener(this);
        findViewById(R.id.two_btn_cancel_tv).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.two_btn_submit_tv) {
            // submit runs before dismiss. Cancel, or a touch outside, closes the dialog without
            // calling it.
            submit(content);
        }
        dismiss();
    }

    public abstract void submit(String content);
}
