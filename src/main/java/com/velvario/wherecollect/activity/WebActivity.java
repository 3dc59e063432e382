/*
 * Shows a titled web page. start() packs the title, url and titleHeight into the intent, and
 * initViews reads them back to set the title, resize the bar and load the url. Both the back
 * button and the system back key go through onBackPressed. It walks back the WebView's history
 * first and closes the screen only when no history is left.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;

/**
 * Shows a web page under a title bar. Back steps back through the pages opened here, then closes.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * @param titleHeight height of the title bar in dp; 0 or less keeps the layout's height
     */
    public static void start(Context context, String title, String url, int titleHeight) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        // These extra keys must match the ones initViews reads.
        starter.putExtra("titleHeight", titleHeight);
        context.startActivity(starter);
    }

    @OnClick(R.id.back_btn)
    public void onClick(View view) {
        // Sends the title bar's back button through the same history logic as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // webView is null after unbind, so a late back press goes straight to the default close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        titleTv.setText(getIntent().getStringExtra("title"));
        // A missing extra reads as 0, which keeps the layout's own height.
        int titleHeight = getIntent().getIntExtra("titleHeight", 0);
        if (titleHeight > 0) {
            // Converts dp to pixels: 48 dp at density 2.0 gives 96 px, and 45 dp at 1.5 gives
            // 67.5, rounded to 68. This runs in onCreate, so the first layout already uses the new
            // height.
            titleLayout.getLayoutParams().height = Math.round(titleHeight * getResources().getDisplayMetrics().density);
        }
        // Pages that need script or DOM storage depend on these two settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Empty because this screen makes no requests of the app's server.
     */
    @Override
    protected void initPresenter() {
    }
}
