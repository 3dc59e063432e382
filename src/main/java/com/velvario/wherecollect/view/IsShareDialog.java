/*
 * Shows a share layout whose content is inflated and bound in showDialog rather than in onCreate.
 * Tapping the main layout dismisses it. show() applies a window animation style on every display.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvario.wherecollect.R;

public class IsShareDialog extends Dialog {
    @BindView(R.id.main_lv)
    LinearLayout mainLv;
    Context mContext;
    private Window window = null;

    public IsShareDialog(Context context) {
        super(context, R.style.operationDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Callers must use this rather than show() for display. Plain show() leaves the dialog without
     * content and leaves mainLv unbound. Each call inflates and binds a fresh view.
     */
    public void showDialog() {

        View view = View.inflate(mContext, R.layout.dialog_ishare_layout, null);

        // Binds against the inflated view directly, so the lookups work before the view is
        // attached to the window.
        ButterKnife.bind(this, view);

        setContentView(view);

        setCanceledOnTouchOutside(true);

        show();
    }

    @Override
    public void show() {
        super.show();
        window = getWindow();
        // The animation style is set after super.show(), on each call.
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    @OnClick(R.id.main_lv)
    public void onClick(View view) {
        if (view.getId() == R.id.main_lv) {
            dismiss();
        }
    }
}
