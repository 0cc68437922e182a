/*
 * Keeps the logged-in user in static stores. saveUser writes the token to TokenStore and a
 * UserParams copy to UserInfoStore2. loadSavedUser reads that copy back and treats a missing
 * record or empty token as logged out, which is what isLoggedIn reports. The static
 * startCheckPhone entry points open the phone-check screen and set the shared static flag
 * shouldOpenHome, which CheckPhoneActivity reads after login. logout posts the logout event,
 * removes the push alias, records analytics and clears the stored user. logoutAndClearCache also
 * clears cookies.
 */
package com.ps.recycling2c.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.fintech.jpush.PushHelper;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.frameworkmodule.bean.UserParams;
import com.ps.recycling2c.frameworkmodule.helper.CookieHelper;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.login.ui.CheckPhoneActivity;

/**
 * 用户信息
 */
public class UserSession {

    /**
     * Created lazily by getInstance without locking. The class holds no per-instance fields, so
     * any instance behaves the same.
     */
    private static UserSession instance;

    /** The parameter key of returning to home page. */
    public static final String KEY_SHOULD_BACK_HOME = "intent_key_should_back_home";
    /** The parameter key of open home page. */
    public static final String KEY_SUCCESS_TO_HOME = "intent_key_success_to_home";
    /** Open home page or not when login success. */
    public static boolean shouldOpenHome;

    /**
     * 进入手机号验证码页流程
     */
    public static void startCheckPhone(Activity activity, boolean shouldBackHome) {
        // Passes false for openHome, which also resets a true flag left by an earlier call.
        startCheckPhone(activity, shouldBackHome, false);
    }

    public static void startCheckPhone(Activity activity, boolean shouldBackHome, boolean openHome) {
        // Kept in a static field rather than in the intent. CheckPhoneActivity may override it
        // from KEY_SUCCESS_TO_HOME and checks it in onLoginSuccess.
        shouldOpenHome = openHome;
        Intent intent = new Intent(activity, CheckPhoneActivity.class);
        intent.putExtra(KEY_SHOULD_BACK_HOME, shouldBackHome);
        ActivityUtils.startActivity(activity, intent, false);
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void saveUser(UserBean user) {

        // A null user clears both stores: the token becomes an empty string and the saved params
        // become null, so isLoggedIn then returns false.
        if (user == null) {
            TokenStore.saveToken("");
            UserInfoStore2.saveUserParams(null);
            return;
        }
        TokenStore.saveToken(user.getToken());

        // Only phone, real name, token and id are copied. Other UserBean fields are not persisted
        // by this method.
        UserParams newUser = new UserParams();
        newUser.setPhone(user.getPhone());
        newUser.setRealName(user.getRealName());
        newUser.setToken(user.getToken());
        newUser.setId(user.getId());

        UserInfoStore2.saveUserParams(newUser);
    }

    private UserBean loadSavedUser() {
        UserParams userParams = UserInfoStore2.getUserParams();
        // Both a missing record and a stored record with an empty token count as logged out.
        if (userParams == null || StringUtils.isEmpty(userParams.getToken())) {
            // 重新登录
            return null;
        }
        UserBean userBean = new UserBean();
        userBean.setToken(userParams.getToken());
        userBean.setPhone(userParams.getPhone());
        userBean.setRealName(userParams.getRealName());
        userBean.setId(userParams.getId());

        return userBean;
    }

    public boolean isLoggedIn() {
        UserBean user = loadSavedUser();

        return user != null;
    }

    public void logout() {
        // Order matters here. The event is posted first, then the push alias is removed for
        // whichever activity ActivityUtils reports as current, then analytics is recorded, and
        // only then are the stores cleared.
        EventPoster.post(EventNames.EVENT_LOGIN_OUT_SUCCESS);

        PushHelper.deleteAlias(ActivityUtils.currentActivity());
        AnalyticsTracker.trackLogout();
        saveUser(null);
        TokenStore.saveToken("");
        SpUtil.putBoolean2("PREF_SHOWED_NEWER_POP", false);
    }

    public void logoutAndClearCache(Context context) {
        logout();

        // Cookies are cleared only after logout has finished clearing the stored user.
        CookieHelper.clearCookies(context);
    }
}
