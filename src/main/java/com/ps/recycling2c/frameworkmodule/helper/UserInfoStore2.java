/*
 * Keeps the logged-in user's UserParams in static fields and in SpUtil storage, as
 * StringCodec-encoded JSON under "base_user_info". saveUserParams writes memory and storage
 * together. getUserParams reloads from storage only when nothing is cached, and the phone, id and
 * real-name getters read through it, returning "" instead of null.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.codec.StringCodec;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.frameworkmodule.bean.UserParams;

public class UserInfoStore2 {

    private static final String USER_INFO_KEY = "base_user_info";
    private static UserParams userParams;
    private static String phone;
    private static String userId;

    public static void saveUserParams(UserParams params) {
        // A null save clears the cache and stores "", which getUserParams then reads as no user,
        // returning null.
        if (params == null) {
            userParams = null;
            phone = "";
            userId = "";
            SpUtil.putString2(USER_INFO_KEY, "");
        } else {
            userParams = params;
            phone = params.getPhone();
            userId = params.getId();
            StringCodec codec = new StringCodec();
            String encode = codec.encode(GsonHelper.getInstance().toJson(params));
            SpUtil.putString2(USER_INFO_KEY, encode);
        }
    }

    /**
     * Once loaded, the cached object is returned on later calls without reading storage again.
     */
    public static UserParams getUserParams() {
        if (userParams != null) {
            return userParams;
        }
        String cache = SpUtil.getString3(USER_INFO_KEY);
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        StringCodec codec = new StringCodec();
        String decode = codec.decode(cache);
        userParams = GsonHelper.getInstance().fromJson(decode, UserParams.class);
        return userParams;
    }

    /**
     * The phone field is filled only by saveUserParams; after a restart it stays empty, so the
     * value comes from the reloaded UserParams.
     */
    public static String getPhone() {
        if (StringUtils.isNotEmpty(phone)) {
            return phone;
        }
        UserParams userParams = getUserParams();
        if (userParams == null) {
            return "";
        }
        return userParams.getPhone() == null ? "" : userParams.getPhone();
    }

    public static String getUserId() {
        if (StringUtils.isNotEmpty(userId)) {
            return userId;
        }
        UserParams userParams = getUserParams();
        if (userParams == null) {
            return "";
        }
        return userParams.getId() == null ? "" : userParams.getId();
    }

    public static String getRealName() {
        UserParams userParams = getUserParams();
        if (userParams == null) {
            return "";
        }
        return userParams.getRealName() == null ? "" : userParams.getRealName();
    }
}
