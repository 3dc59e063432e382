/*
 * Ties a presenter to the screen's life. BaseActivity's onCreate calls initPresenter here,
 * onResume attaches again, and onDestroy detaches before the views are unbound.
 */
package com.velvario.wherecollect.base;

/**
 * A screen with a presenter. The presenter comes from createPresenter() (a shared singleton) and
 * has this screen attached before initViews() runs and again on every resume, so the screen in
 * front is the one it reports to. On destroy the screen detaches only itself.
 * V names the screen type; the presenter's own view type is what getUIView() is cast to.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseMvpActivity<V, P extends BasePresenter> extends BaseActivity {
    private P mPresenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = createPresenter();
        // attach is called on the raw type, which the rawtypes suppression allows; this screen
        // must really be the presenter's view type, or the callers' cast of getUIView() fails.
        mPresenter.attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaching on resume takes the shared presenter back from whichever screen attached
        // while this one was covered.
        if (mPresenter != null) mPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching runs before super.onDestroy unbinds the views, so the presenter drops this
        // screen while its fields are still set.
        if (mPresenter != null) mPresenter.detach(this);
        super.onDestroy();
    }
}
