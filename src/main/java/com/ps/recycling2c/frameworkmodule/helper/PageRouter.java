/*
 * Turns a link or a numeric type into an in-app action. handleUri reads the "type" query value and
 * a parameter from a URL and passes them to navigate. navigate picks one branch by type: open the
 * agreement web page, start the main screen with a page type, start a feature screen looked up by
 * class name, or act on the calling Activity (share, back, finish, chat, loading, events). Most
 * feature screens are guarded by ensureLoggedIn, which opens the phone check screen and returns
 * false when TokenStore holds no token. When the Context is not an Activity, screens are started
 * through a Context-only path instead.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.UrlUtil;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.bean.ShareParam;
import com.ps.recycling2c.frameworkmodule.widget.SharePanel;
import com.ps.support.SupportChatHelper;

public class PageRouter {

    /**
     * Intent extra key that carries the page type into the main screen when navigate starts it
     * from an Activity.
     */
    public static final String MAIN_PAGE_TYPE_KEY = "main_page_type";
    /**
     * ensureLoggedIn sets both this key and INTENT_KEY_SHOULD_BACK_HOME to false on the phone
     * check intent.
     */
    public static final String INTENT_KEY_SUCCESS_TO_HOME = "intent_key_success_to_home";
    public static final String INTENT_KEY_SHOULD_BACK_HOME = "intent_key_should_back_home";

    /**
     * Private, so outside code can only reach the back-press branch by passing the raw value 101
     * to navigate or in a URL.
     */
    private static final int TYPE_BACK_PRESS = 101;
    public static final int TYPE_SHARE = 100;
    public static final int TYPE_HOME_POP = 102;
    public static final int TYPE_FINISH = 103;
    public static final int TYPE_RECYCLE_COIN_EVENT = 104;
    /**
     * Handled exactly like TYPE_LOGIN_CHECK: navigate only runs the login check for it.
     */
    public static final int TYPE_LOGIN_CHECK_ALT = 33;
    public static final int TYPE_LOADING = 106;
    public static final int TYPE_RESERVED_107 = 107;

    public static final int TYPE_RESERVED_108 = 108;

    public static final int TYPE_REAL_NAME_FRAGMENT = 1011;

    /**
     * Non-final copies of the main page type constants; they start equal to the TYPE_ values, and
     * navigate compares against the TYPE_ constants, not against these fields.
     */
    public static class RouteType {
        public static int MAIN_PAGE_2 = TYPE_MAIN_PAGE_2;

        public static int MAIN_PAGE_14 = TYPE_MAIN_PAGE_14;

        public static int MAIN_PAGE_10 = TYPE_MAIN_PAGE_10;

        public static int MAIN_PAGE_22 = TYPE_MAIN_PAGE_22;

        /**
         * 实名认证碎片
         */
        public static int REAL_NAME_FRAGMENT = TYPE_REAL_NAME_FRAGMENT;

        public static int MAIN_PAGE_26 = TYPE_MAIN_PAGE_26;

        public static int MAIN_PAGE_15 = TYPE_MAIN_PAGE_15;

        public static int MAIN_PAGE_4 = TYPE_MAIN_PAGE_4;
    }

    /**
     * type=1时传递
     */
    public static final int TYPE_AGREEMENT_WEB = 1;
    /**
     * type=2时传递
     */
    public static final int TYPE_MAIN_PAGE_2 = 2;
    /**
     * type=3时传递
     */
    public static final int TYPE_LOGIN_CHECK = 3;

    /**
     * Type 13 opens the support chat from the calling Activity and does nothing without an
     * Activity.
     */
    public static final int TYPE_SHOW_DIALOG = 13;
    /**
     * type=4时传递
     */
    public static final int TYPE_MAIN_PAGE_4 = 4;
    /**
     * type=5时传递
     */
    public static final int TYPE_QR_CODE = 5;
    /**
     * type=6时传递
     */
    public static final int TYPE_MACHINE_MAP = 6;
    /**
     * type=7时传递
     */
    public static final int TYPE_MESSAGE_LIST = 7;
    /**
     * type=8时传递
     */
    public static final int TYPE_USER_MONEY = 8;
    /**
     * type=9时传递
     */
    public static final int TYPE_WITHDRAWAL_RECORDS = 9;
    /**
     * type=10时传递
     */
    public static final int TYPE_MAIN_PAGE_10 = 10;
    /**
     * type=11时传递
     */
    public static final int TYPE_BIND_BANK = 11;
    /**
     * type=12时传递
     */
    public static final int TYPE_PHONE_RECYCLING = 12;

    /**
     * type=14时传递
     */
    public static final int TYPE_MAIN_PAGE_14 = 14;
    /**
     * type=15时传递
     */
    public static final int TYPE_MAIN_PAGE_15 = 15;
    /**
     * type=16时传递
     */
    public static final int TYPE_USER_INFO = 16;
    /**
     * type=17时传递
     */
    public static final int TYPE_MEMBER_CENTER = 17;
    /**
     * type=18时传递
     */
    public static final int TYPE_EVENT = 18;
    /**
     * type=19时传递
     */
    public static final int TYPE_AUTH = 19;
    /**
     * type=20时传递
     */
    public static final int TYPE_STATISTICS = 20;
    /**
     * type=21时传递
     */
    public static final int TYPE_COUPON = 21;

    /**
     * Types 25 and 26 belong to the main page group in navigate and need a logged-in user before
     * the main screen opens.
     */
    public static final int TYPE_MAIN_PAGE_25 = 25;

    public static final int TYPE_MAIN_PAGE_26 = 26;

    /**
     * type=22时传递
     */
    public static final int TYPE_MAIN_PAGE_22 = 22;
    /**
     * type=23时传递
     */
    public static final int TYPE_WITHDRAWAL_METHOD = 23;

    /**
     * Type 24 posts the "recycle_open_kw_qr" event after the login check instead of starting a
     * screen.
     */
    public static final int TYPE_QR_KW = 24;

    /**
     * getQueryParameter returns null when "type" is absent, and Integer.parseInt throws on null or
     * non-numeric text. That failure, and any exception escaping navigate, is caught here and only
     * printed, so a bad link does nothing. For example, a URL whose type query value is 7 leads to
     * navigate(ctx, 7, param), which opens the message list if a token exists.
     */
    public static void handleUri(Context ctx, String url) {
        try {
            Uri uri = Uri.parse(url);
            String typeStr = uri.getQueryParameter("type");
            String param = UrlUtil.extractParam(url);
            navigate(ctx, Integer.parseInt(typeStr), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fully qualified names resolved with Class.forName at call time; a name that does not resolve
     * raises ClassNotFoundException, which navigate and ensureLoggedIn catch and print.
     */
    private static final String MAIN_ACTIVITY_CLASS = "com.ps.recycling2c.home.MainActivity";
    private static final String QR_CODE_ACTIVITY_CLASS = "com.ps.recycling2c.qrc.QrCodeActivity";
    private static final String MACHINE_MAP_ACTIVITY_CLASS = "com.ps.recycling2c.machine.MachineMapActivity";
    private static final String MESSAGE_LIST_ACTIVITY_CLASS = "com.ps.recycling2c.message.MessageListActivity";
    private static final String USER_MONEY_ACTIVITY_CLASS = "com.ps.recycling2c.account.UserMoneyActivity";
    private static final String USER_WITHDRAWAL_RECORDS_ACTIVITY_CLASS = "com.ps.recycling2c.account.UserWithdrawalRecordsActivity";
    private static final String BIND_BANK_ACTIVITY_CLASS = "com.ps.recycling2c.account.bank.BindBankActivity";
    private static final String HOME_POP_ACTIVITY_CLASS = "com.ps.recycling2c.home.HomePopActivity";
    private static final String PHONE_RECYCLING_ACTIVITY_CLASS = "com.ps.recycling2c.phone.PhoneRecyclingActivity";
    private static final String USER_INFO_ACTIVITY_CLASS = "com.ps.recycling2c.account.UserInfoActivity";
    private static final String SETTING_ACTIVITY_CLASS = "com.ps.recycling2c.account.SettingActivity";
    private static final String MEMBER_CENTER_ACTIVITY_CLASS = "com.ps.recycling2c.member.MemberCenterActivity";
    private static final String EVENT_ACTIVITY_CLASS = "com.ps.recycling2c.event.EventActivity";
    private static final String AUTH_ACTIVITY_CLASS = "com.ps.recycling2c.auth.AuthActivity";
    private static final String STATISTICS_ACTIVITY_CLASS = "com.ps.recycling2c.account.statistics.StatisticsActivity";
    private static final String COUPON_ACTIVITY_CLASS = "com.ps.recycling2c.coupon.CouponActivity";
    private static final String AUTH_RESULT_ACTIVITY_CLASS = "com.ps.recycling2c.auth.AuthResultActivity";
    private static final String WITHDRAWAL_METHOD_ACTIVITY_CLASS = "com.ps.recycling2c.account.WithdrawalMethodActivity";
    private static final String CHECK_PHONE_ACTIVITY_CLASS = "com.ps.recycling2c.login.ui.CheckPhoneActivity";

    /**
     * activity stays null for any other Context. Branches that act on the current page then do
     * nothing, and start branches take the Context-only path. Only ClassNotFoundException is
     * caught here, so other exceptions reach the caller, where handleUri catches them. A type that
     * matches no branch does nothing.
     */
    public static void navigate(Context ctx, int type, String param) {
        Activity activity = null;
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
        }
        try {
            // Type 1 with an empty param matches no later branch, so nothing opens.
            if (type == TYPE_AGREEMENT_WEB && !TextUtils.isEmpty(param)) {
                if (activity != null) {
                    AgreementWebActivity.openPage(activity, param);
                } else {
                    Intent intent = new Intent(ctx, AgreementWebActivity.class);
                    intent.putExtra("Web_Title", "");
                    intent.putExtra("Web_Url", param);
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an Activity from a
                    // non-Activity Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            } else if (type == TYPE_MAIN_PAGE_2
                    || type == TYPE_MAIN_PAGE_14
                    || type == TYPE_MAIN_PAGE_15
                    || type == TYPE_MAIN_PAGE_22
                    || type == TYPE_MAIN_PAGE_4
                    || type == TYPE_MAIN_PAGE_10
                    || type == TYPE_MAIN_PAGE_25
                    || type == TYPE_MAIN_PAGE_26) {
                // Of the main page types, only 22, 10, 25 and 26 require a token; 2, 14, 15 and 4
                // open without one.
                if (type == TYPE_MAIN_PAGE_22
                        || type == TYPE_MAIN_PAGE_10
                        || type == TYPE_MAIN_PAGE_25
                        || type == TYPE_MAIN_PAGE_26) {
                    // ensureLoggedIn has already opened the phone check screen when it returns
                    // false, so the main screen is not started.
                    if (!ensureLoggedIn(ctx)) {
                        return;
                    }
                }
                if (activity != null) {
                    // The type goes into the MAIN_PAGE_TYPE_KEY extra; without an Activity it is
                    // passed to startActivityWithPageType instead.
                    Intent intent = new Intent(activity, Class.forName(MAIN_ACTIVITY_CLASS));
                    intent.putExtra(MAIN_PAGE_TYPE_KEY, type);
                    ActivityUtils.startActivity(activity, intent, false);
                } else {
                    ActivityUtils.startActivityWithPageType(ctx, Class.forName(MAIN_ACTIVITY_CLASS), type);
                }
            } else if (type == TYPE_LOGIN_CHECK || type == TYPE_LOGIN_CHECK_ALT) {
                // The result is ignored: the only effect is opening the phone check screen when no
                // token is stored.
                ensureLoggedIn(ctx);
            } else if (type == TYPE_QR_CODE) {
                if (ensureLoggedIn(ctx)) {
                    // Camera permission is checked only after the login check passes. When the
                    // camera is not available, permission is requested and the method returns
                    // without opening the scanner, and nothing here reopens it after the user
                    // answers.
                    if (!PermissionUtils2.isCameraAvailable()) {
                        PermissionUtils2.requestCameraPermission(ctx);
                        return;
                    }
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(QR_CODE_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(QR_CODE_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_MACHINE_MAP) {
                // The machine map opens without a login check.
                if (activity != null) {
                    ActivityUtils.startActivity(activity, Class.forName(MACHINE_MAP_ACTIVITY_CLASS), false);
                } else {
                    ActivityUtils.startActivity(ctx, Class.forName(MACHINE_MAP_ACTIVITY_CLASS));
                }
            } else if (type == TYPE_MESSAGE_LIST) {
                // This branch and the screen branches below it, except TYPE_EVENT, follow one
                // pattern: the login check runs first, then the screen starts from the Activity or
                // through the Context-only path.
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(MESSAGE_LIST_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(MESSAGE_LIST_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_USER_MONEY) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(USER_MONEY_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(USER_MONEY_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_WITHDRAWAL_RECORDS) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(USER_WITHDRAWAL_RECORDS_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(USER_WITHDRAWAL_RECORDS_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_BIND_BANK) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(BIND_BANK_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(BIND_BANK_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_HOME_POP) {
                // TYPE_HOME_POP sits in the 100 range with the Activity actions but still starts a
                // screen, behind the login check.
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(HOME_POP_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(HOME_POP_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_PHONE_RECYCLING) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(PHONE_RECYCLING_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(PHONE_RECYCLING_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_USER_INFO) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(USER_INFO_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(USER_INFO_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_MEMBER_CENTER) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(MEMBER_CENTER_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(MEMBER_CENTER_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_EVENT) {
                // The event screen, like the machine map, opens without a login check.
                if (activity != null) {
                    ActivityUtils.startActivity(activity, Class.forName(EVENT_ACTIVITY_CLASS), false);
                } else {
                    ActivityUtils.startActivity(ctx, Class.forName(EVENT_ACTIVITY_CLASS));
                }
            } else if (type == TYPE_AUTH) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(AUTH_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(AUTH_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_STATISTICS) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(STATISTICS_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(STATISTICS_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_COUPON) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(COUPON_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(COUPON_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_WITHDRAWAL_METHOD) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        ActivityUtils.startActivity(activity, Class.forName(WITHDRAWAL_METHOD_ACTIVITY_CLASS), false);
                    } else {
                        ActivityUtils.startActivity(ctx, Class.forName(WITHDRAWAL_METHOD_ACTIVITY_CLASS));
                    }
                }
            } else if (type == TYPE_SHARE) {
                if (activity != null) {
                    // param is JSON for ShareParam; when it parses to null nothing is shown. The
                    // Activity title is handed to the panel.
                    ShareParam shareParam = GsonHelper.getInstance().fromJson(param, ShareParam.class);
                    if (shareParam != null) {
                        new SharePanel(activity, shareParam, activity.getTitle().toString()).showPanel();
                    }
                }
            } else if (type == TYPE_BACK_PRESS) {
                if (activity != null) {
                    // A page that is already finishing is not sent another back press.
                    if (!activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                }
            } else if (type == TYPE_FINISH) {
                if (activity != null) {
                    // Closes the calling page directly, without the back-press handling that type
                    // 101 triggers.
                    activity.finish();
                }
            } else if (type == TYPE_SHOW_DIALOG) {
                if (activity != null) {
                    SupportChatHelper.startChat(activity, "");
                }
            } else if (type == TYPE_RECYCLE_COIN_EVENT) {
                if (activity != null) {
                    // Posted only when the Context is an Activity.
                    EventPoster.post("recycle_coin");
                }
            } else if (type == TYPE_LOADING) {
                if (activity != null) {
                    if (activity instanceof BaseActivity) {
                        // param "1" starts the floating loading view and "0" ends loading; any
                        // other value, or an Activity that is not a BaseActivity, does nothing.
                        if ("1".equals(param)) {
                            ((BaseActivity) activity).startFloatLoading();
                        } else if ("0".equals(param)) {
                            ((BaseActivity) activity).endBackgroundLoading();
                        }
                    }
                }
            } else if (type == TYPE_QR_KW) {
                // The login check runs even without an Activity, so the phone check screen can
                // open although no event is posted afterwards.
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        EventPoster.post("recycle_open_kw_qr");
                    }
                }
            } else if (type == TYPE_MAIN_PAGE_25) {
                if (ensureLoggedIn(ctx)) {
                    if (activity != null) {
                        EventPoster.post("switch_fragment_real_name", RouteType.REAL_NAME_FRAGMENT);
                        activity.finish();
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when TokenStore has a non-empty token. Otherwise it opens the phone check
     * screen with both back-home extras set to false and returns false. If that class cannot be
     * resolved, it returns false without opening anything.
     */
    private static boolean ensureLoggedIn(Context ctx) {
        try {
            // Reads through TokenStore, which reloads from storage when its cached value is empty,
            // so a token saved in an earlier run still counts.
            String token = TokenStore.getToken();
            if (TextUtils.isEmpty(token)) {
                Activity activity = null;
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                }
                Intent intent = new Intent(ctx, Class.forName(CHECK_PHONE_ACTIVITY_CLASS));
                intent.putExtra(INTENT_KEY_SHOULD_BACK_HOME, false);
                intent.putExtra(INTENT_KEY_SUCCESS_TO_HOME, false);

                if (activity != null) {
                    ActivityUtils.startActivity(activity, intent, false);
                } else {
                    // The Context-only start needs FLAG_ACTIVITY_NEW_TASK, as in the agreement
                    // page branch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
                return false;
            }
            return true;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
