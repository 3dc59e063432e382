/*
 * Base screen class whose onCreate fixes the start-up order for every subclass: layout from
 * getLayoutId, ButterKnife binding, then initPresenter, then initViews. onDestroy undoes the
 * binding once, so bound fields are null afterwards.
 */
package com.velvario.wherecollect.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the ButterKnife fields and clicks, then calls
 * initPresenter() and initViews() in that order. A FragmentActivity, as PermissionX needs one.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Activity mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity doubles as the Context subclasses use to start screens.
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views have to exist before they can be
        // found.
        mUnbinder = ButterKnife.bind(this);
        // initPresenter runs before initViews, so initViews may already use the presenter.
        initPresenter();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset make a repeated onDestroy harmless; calling the unbinder
        // twice would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initPresenter();
}
