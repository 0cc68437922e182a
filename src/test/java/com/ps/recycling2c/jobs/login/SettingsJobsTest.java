/*
 * Drives the me-tab on the home screen and the settings screen, checking each action's effect on
 * the screen, the session and the backend state. Every test starts from reset tap clocks and
 * accepted privacy terms, and most sign in and load an account through signedIn. Activities are
 * built directly with open, and any activity they start is read from the Robolectric shadow rather
 * than run. Confirmation dialogs are answered through yes, which always acts on the newest dialog,
 * so it has to be called right after the tap that opened that dialog.
 */
package com.ps.recycling2c.jobs.login;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static com.ps.recycling2c.jobs.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.SubSettingActivity;
import com.ps.recycling2c.account.UserInfoActivity;
import com.ps.recycling2c.account.privacy.AccountDestroyFristActivity;
import com.ps.recycling2c.account.privacy.AccountDestroySecondActivity;
import com.ps.recycling2c.account.privacy.PolicyListManager;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.SystemConfigManager;
import com.sobot.chat.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** The me-tab and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void start() {
        Taps.freshStart();
        AppTestSupport.agreePrivacy();
    }

    /**
     * Clicks the confirm button of the most recently created dialog, whichever activity opened it.
     */
    private static void yes() {
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
    }

    /** Signs in and loads the account, as the me-tab does after a login. */
    private static void signedIn(String userId, String phone) {
        AppTestSupport.signIn(userId, phone);
        AppTestSupport.loadAccount();
    }

    /**
     * Creates, starts and resumes the activity with a plain explicit intent and no extras.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static MainActivity meTab() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rb_profile_page);
        // Gives the tab switch and its loads time to finish before the started-activity queue is
        // drained.
        AppTestSupport.settle(1000);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue;
        // afterwards the test's own checks see only the activities its taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home screen opened on its own
        }
        return main;
    }

    @Test
    public void theMeTabShowsTheAccountAndOpensItsSubFeatures() {
        signedIn("10001", "13800138000");
        MainActivity main = meTab();
        assertTrue(waitUntil(() -> screenText(main.getWindow().getDecorView()).contains("绿色小明"), 10000));
        tap(main, R.id.sdv_head_view);
        // Tapping the avatar opens the profile screen.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the universal list: about, help centre, settings
        RecyclerView list = main.findViewById(R.id.universal_setting_view);
        // Adapter position 2 is the settings row; findViewHolderForAdapterPosition returns null
        // for rows that are not laid out, and this row is expected to be on screen already.
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.click_view));
        assertEquals(SubSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // my addresses: the page's own query, then the token
        RecyclerView business = main.findViewById(R.id.business_setting_view);
        // Each row is scrolled into view and given time to lay out before its holder is read,
        // because rows off screen have no view holder.
        for (int i = 0; i < business.getAdapter().getItemCount(); i++) {
            business.scrollToPosition(i);
            AppTestSupport.settle(100);
            View row = business.findViewHolderForAdapterPosition(i).itemView;
            if (screenText(row).contains("我的地址")) {
                tap(row.findViewById(R.id.click_view));
            }
        }
        // The web page URL must end with the source marker followed by the token that is current
        // at that moment.
        String page = shadowOf(main).getNextStartedActivity().getStringExtra("Web_Url");
        assertTrue(page, page.endsWith("?from=appUser&token=" + TokenStore.getToken()));
    }

    @Test
    public void loggingOutClearsTheSessionAndTheMeTabShowsLoggedOut() {
        signedIn("10001", "13800138000");
        String token = TokenStore.getToken();
        // An alias and a cookie are set beforehand so the test can show that logging out clears
        // both.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "alias");
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "token=" + token);
        SubSettingActivity settings = open(SubSettingActivity.class);
        tap(settings, R.id.setting_login_out_button);
        yes();
        assertTrue(waitUntil(settings::isFinishing, 10000));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The backend must have dropped the token, so logging out also calls the server and does
        // more than forget the token locally.
        assertFalse(backend().state().tokens.containsKey(token));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
        assertNull(alias());
        // A settings screen opened after logout must offer neither logout nor account deletion.
        String loggedOut = screenText(open(SubSettingActivity.class).getWindow().getDecorView());
        assertFalse(loggedOut, loggedOut.contains("退出登录") || loggedOut.contains("注销"));
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_btn).getVisibility());
    }

    /**
     * Reads JPushInterface's static alias field by reflection; a missing field fails the test as
     * an AssertionError.
     */
    private static Object alias() {
        try {
            java.lang.reflect.Field f = JPushInterface.class.getDeclaredField("alias");
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushCanBeStoppedAndResumedAndTheImageCacheCleared() {
        signedIn("10001", "13800138000");
        SubSettingActivity settings = open(SubSettingActivity.class);
        CompoundButton push = settings.findViewById(R.id.stop_push_box);
        assertTrue(push.isChecked());
        // Stopping push needs confirmation, but the second tap that resumes it needs none, which
        // is why yes is not called after it.
        tap(settings, R.id.fl_push_switch);
        yes();
        assertFalse(push.isChecked());
        assertTrue(JPushInterface.isPushStopped(settings));
        tap(settings, R.id.fl_push_switch);
        assertTrue(push.isChecked());
        assertFalse(JPushInterface.isPushStopped(settings));
        // The switch state is also saved to preferences as open.
        assertTrue(SharedPreferencesUtil.getBooleanData(settings, "push_open_status", false));

        tap(settings, R.id.setting_clean_cache_button);
        // Clearing runs asynchronously, so the test waits for the size label to read 0M.
        assertTrue(waitUntil(() -> "0M".contentEquals(settings.<android.widget.TextView>findViewById(R.id.setting_clean_cache_size_text).getText()), 5000));
    }

    @Test
    public void onlyScanToDeliverIsSwitchedOnTheServerAndCancelRevertsIt() {
        boolean[] config = new boolean[1];
        // The system configuration has to be loaded before the settings screen opens, since the
        // only-scan row is checked as visible just below; the array lets the lambda set a flag the
        // wait can read.
        new SystemConfigManager(RuntimeEnvironment.getApplication()).load(() -> config[0] = true);
        assertTrue(waitUntil(() -> config[0], 10000));
        signedIn("10001", "13800138000");
        SubSettingActivity settings = open(SubSettingActivity.class);
        CompoundButton box = settings.findViewById(R.id.only_scan_box);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.only_scan_layout).getVisibility());
        assertFalse(box.isChecked());

        tap(settings, R.id.only_scan_box);
        // Cancel must leave both the check box and the server value, 1, unchanged.
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_NO).performClick();
        assertFalse(box.isChecked());
        assertEquals(1, backend().state().user("10001").get("phoneDelivery").getAsInt());

        tap(settings, R.id.only_scan_box);
        yes();
        // After confirming, the server value becomes 2 first and the local account's allow-direct
        // flag follows it.
        assertTrue(waitUntil(() -> backend().state().user("10001").get("phoneDelivery").getAsInt() == 2, 10000));
        assertTrue(waitUntil(() -> AccountManager.getInstance().getAccountBean().getAllowDirect() == 2, 5000));
    }

    @Test
    public void legalDocumentsAreListedAndOpenInTheWebView() {
        signedIn("10001", "13800138000");
        SubSettingActivity settings = open(SubSettingActivity.class);
        // the settings screen fetches the served list (it replaces the built-in one)
        assertTrue(waitUntil(() -> PolicyListManager.getInstance().getPolicyList().get(0).getTitle().equals("用户协议"), 10000));
        tap(settings, R.id.setting_policy_button);
        // startNext builds the activity the settings screen just started.
        Activity policies = AppTestSupport.startNext(settings);
        RecyclerView list = policies.findViewById(R.id.recycler_view);
        AppTestSupport.settle(300);
        // The screen text of the list is each row's title followed by a newline, in the served
        // order.
        assertEquals("用户协议\n隐私政策\n", screenText(list));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent web = shadowOf(policies).getNextStartedActivity();
        assertEquals(AgreementWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("h5/privacy"));
    }

    @Test
    public void deletingMyAccountTakesTwoStepsAndLogsOut() {
        // A deep copy of user 10002 with a new id, phone and zero balance, so the deletion removes
        // a user no other test relies on.
        JsonObject user = backend().state().user("10002").deepCopy();
        user.addProperty("userId", "19001");
        user.addProperty("phone", "13600136000");
        user.addProperty("balance", "0.00");
        backend().state().array("users").add(user);
        signedIn("19001", "13600136000");

        AccountDestroyFristActivity first = open(AccountDestroyFristActivity.class);
        tap(first, R.id.destroy_next_btn);
        Activity second = AppTestSupport.startNext(first);
        assertTrue(second instanceof AccountDestroySecondActivity);
        // The second step shows the phone number masked.
        assertTrue(screenText(second.getWindow().getDecorView()).contains("136****6000"));
        tap(second, R.id.destroy_sure_btn);
        // The confirmation dialog appears only after a backend reply, so the test waits for it.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SimpleMsgDialog, 10000));
        yes();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(backend().state().user("19001"));
        // On success both steps of the deletion flow must close.
        assertTrue(first.isFinishing() && second.isFinishing());
    }
}
