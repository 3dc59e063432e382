package com.velvario.wherecollect.base;

import android.app.Application;
import android.content.Context;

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
    private static App sInstance;
    private UserBean mUser;
    private FamilyBean mFamily;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mUser = new UserBean();
        mUser.setId(getString(R.string.user_id));
        mFamily = new FamilyBean();
        mFamily.setCode(getString(R.string.family_code));
        ApiUtils.init(this);
    }

    /** The signed-in user; the same instance for the whole run of the app. */
    public static UserBean getUser(Context context) {
        return ((App) context.getApplicationContext()).mUser;
    }

    /** The family whose data the screens show. */
    public static FamilyBean getSelectFamilyBean() {
        return sInstance.mFamily;
    }
}
