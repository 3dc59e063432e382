/*
 * Application object that holds the signed-in user and the selected family for the whole process.
 * The static block sets SmartRefreshLayout's default header and footer once, when the class loads.
 * onCreate then stores the instance, builds both beans from string resources and passes itself to
 * ApiUtils.init. getUser reaches the instance through any context, while getSelectFamilyBean uses
 * the static sInstance and so works only after onCreate.
 */
package com.velvario.wherecollect.base;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.FamilyBean;
import com.velvario.wherecollect.net.entity.response.UserBean;
import com.velvario.wherecollect.util.ApiUtils;

/**
 * The application. Sign-in is not part of this code: App stands in for it and hands out the
 * signed-in user (id from the user_id setting, never VIP unless someone calls setIs_vip) and the
 * selected family (code from the family_code setting).
 */
public class App extends Application {
    /**
     * Null until onCreate runs; getSelectFamilyBean must not be called before that.
     */
    private static App sInstance;
    private UserBean mUser;
    private FamilyBean mFamily;

    static {
        // Every refresh layout pulls with the classic header and loads more with the classic footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // A new header for each layout, so no two layouts share a header view.
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything called later in this method, including ApiUtils.init, can
        // already reach getSelectFamilyBean.
        sInstance = this;
        // The user id and family code come from string resources, so every run uses the same
        // values.
        mUser = new UserBean();
        mUser.setId(getString(R.string.user_id));
        mFamily = new FamilyBean();
        mFamily.setCode(getString(R.string.family_code));
        // Called last, once both the user and the family exist.
        ApiUtils.init(this);
    }

    /** The signed-in user; the same instance for the whole run of the app. */
    public static UserBean getUser(Context context) {
        // Works from any context whose application is App; the cast fails for any other
        // application class.
        return ((App) context.getApplicationContext()).mUser;
    }

    /** The family whose data the screens show. */
    public static FamilyBean getSelectFamilyBean() {
        return sInstance.mFamily;
    }
}
