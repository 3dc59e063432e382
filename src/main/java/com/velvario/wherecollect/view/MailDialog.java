/*
 * Asks for an email address. On submit it trims the input and checks it against a pattern. A match
 * is passed to the empty submit(String) hook and the dialog closes. A non-empty mismatch shows a
 * toast.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.ToastUtil;

import java.util.regex.Pattern;

public class MailDialog extends Dialog {

    @BindView(R.id.load_submit_tv)
    TextView submitTv;
    @BindView(R.id.email_et)
    EditText emailEt;

    private Context mContext;

    public MailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public MailDialog(Context context) {
        this(context, R.style.Transparent2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mail_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The layout must be set before binding so that the email field and submit label can be
        // found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.load_submit_tv)
    public void onClick(View view) {
        if (view.getId() == R.id.load_submit_tv) {
            send();
        }
    }

    /**
     * The local part is word characters, optionally followed by "-word" or ".word" groups. After
     * "@" come alphanumeric segments joined by "." or "-", ending in a ".xxx" segment. For
     * example, "a.b@x-y.com" matches, while "a@b" fails because there is no dot segment after the
     * domain.
     */
    String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";

    public void send() {
        String email = emailEt.getText().toString().trim();
        // Input that is empty after trimming, such as "   ", is ignored silently: no toast appears
        // and the dialog stays open.
        if (!TextUtils.isEmpty(email)) {
            // The pattern is compiled again on every send.
            if (Pattern.compile(RULE_EMAIL).matcher(email).matches()) {
                // The hook runs before dismissal, and the dialog closes only on a valid address.
                submit(email);
                dismiss();
            } else {
                // The dialog stays open so the user can correct the address.
                ToastUtil.show(mContext, "请输入正确的邮箱地址");
            }
        }
    }

    public void submit(String email) {

    }
}
