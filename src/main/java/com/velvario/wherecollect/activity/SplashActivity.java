/*
 * Launcher screen: initViews posts one delayed task on the splash container. After SPLASH_MILLIS
 * that task starts MainActivity and finishes this screen.
 */
package com.velvario.wherecollect.activity;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;

/**
 * The launcher: shows the logo for SPLASH_MILLIS, then opens MainActivity and closes itself.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds; 1000 is one second.
     */
    static final long SPLASH_MILLIS = 1000;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.log_rl)
    RelativeLayout logRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // Posting on a view runs the task on the main thread once the delay has passed.
        mSplashContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left with back (or recreated) before the time was up: open nothing from this instance.
                if (isFinishing() || isDestroyed()) return;
                MainActivity.start(SplashActivity.this);
                // Finishing right after the start removes the splash from the back stack, so back
                // from MainActivity does not return to it.
                finish();
            }
        }, SPLASH_MILLIS);
    }

    /**
     * Empty because this screen makes no requests.
     */
    @Override
    protected void initPresenter() {
    }
}
