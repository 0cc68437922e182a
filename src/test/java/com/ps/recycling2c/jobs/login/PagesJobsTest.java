/*
 * Covers logged-in web pages, app links, the help entry and the share panel. Before each test,
 * state is reset, privacy agreed, system config loaded with a wait for its callback, and user
 * 10001 signed in. Screens are opened by calling a launcher on a bare activity and building the
 * queued intent with AppTestSupport.startNext. Results are read from intents queued on shadows,
 * the WebView's last loaded URL and the latest toast or dialog.
 */
package com.ps.recycling2c.jobs.login;

import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static com.ps.recycling2c.jobs.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.PhoneCallHelper;
import com.ps.recycling2c.util.SystemConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help and customer service, web pages, app links, the share panel. */
@RunWith(RobolectricTestRunner.class)
public class PagesJobsTest {

    @Before
    public void start() {
        Taps.freshStart();
        AppTestSupport.agreePrivacy();
        // A one-slot array serves as the flag the load callback sets, since the lambda cannot
        // assign a local; setup fails if the callback hasn't run within 10 s.
        boolean[] config = new boolean[1];
        new SystemConfigManager(RuntimeEnvironment.getApplication()).load(() -> config[0] = true);
        assertTrue(waitUntil(() -> config[0], 10000));
        AppTestSupport.signIn("10001", "13800138000");
    }

    private static Activity plain() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AgreementWebActivity web(String url) {
        Activity from = plain();
        AgreementWebActivity.openPage(from, url);
        return (AgreementWebActivity) AppTestSupport.startNext(from);
    }

    private static String loadedUrl(Activity page) {
        // Reads the URL from the WebView that AppTestSupport.find returns from the page's view
        // tree, after the page has loaded it.
        return shadowOf(AppTestSupport.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void helpCentreOpensWithTheServicePhoneAndTheDialerGetsTheNumber() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_profile_page);
        AppTestSupport.settle(1000);
        // Drains every intent the home screen queued while opening the profile tab, so the next
        // read returns only the help page.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home screen opened on its own
        }
        RecyclerView list = main.findViewById(R.id.universal_setting_view);
        // Adapter position 1 is the help entry; findViewHolderForAdapterPosition gives null unless
        // that row is laid out, which settle(1000) allows for.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click_view));
        Intent help = shadowOf(main).getNextStartedActivity();
        // The help page gets the H5 base plus "h5/help-center" as Web_Url and the service number
        // as a separate extra.
        assertEquals(ServiceUrlConfig.getH5Url() + "h5/help-center", help.getStringExtra("Web_Url"));
        assertEquals("400-000-0000", help.getStringExtra("phone_number"));

        // calling: first the permission is asked for, then the dialer opens and the screen closes
        Activity scanner = plain();
        // Without the permission, the first call only requests CALL_PHONE and leaves the screen
        // open.
        PhoneCallHelper.callServicePhone(scanner);
        assertFalse(scanner.isFinishing());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Clears the queue so the next read is the dial intent from the second call, now that the
        // permission is granted.
        shadowOf(scanner).clearNextStartedActivities();
        PhoneCallHelper.callServicePhone(scanner);
        Intent dial = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void webPagesGetTheTokenAndLoginOnlyPagesAskForALogin() {
        AgreementWebActivity page = web(ServiceUrlConfig.getH5Url() + "h5/about-us");
        // replaceAll cuts everything from the first '&'. For example, ".../about-us?token=T&v=2"
        // becomes ".../about-us?token=T", so only the token parameter is compared.
        assertEquals(ServiceUrlConfig.getH5Url() + "h5/about-us?token=" + TokenStore.getToken(), loadedUrl(page).replaceAll("&.*", ""));
        // a phone link in the page opens the dialer with the number as written
        WebView view = AppTestSupport.find(page.getWindow().getDecorView(), WebView.class);
        // Calls the page's WebViewClient directly with a tel link; the started intent carries that
        // link unchanged as its data.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:020-8888-1234");
        assertEquals("tel:020-8888-1234", shadowOf(page).getNextStartedActivity().getDataString());

        UserSession.getInstance().saveUser(null);
        Activity from = plain();
        // With no user signed in, a page whose URL carries xhg-need-login=1 finishes at once and
        // starts CheckPhoneActivity instead.
        AgreementWebActivity.openPage(from, ServiceUrlConfig.getH5Url() + "h5/activity?xhg-need-login=1");
        Activity gate = AppTestSupport.startNext(from);
        assertTrue(gate.isFinishing());
        assertEquals("com.ps.recycling2c.login.ui.CheckPhoneActivity", shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appLinksOpenTheirScreens() {
        Activity from = plain();
        // The type parameter picks the screen: 16 opens UserInfoActivity, 7 opens
        // MessageListActivity, and a non-numeric value starts nothing.
        PageRouter.handleUri(from, "xhg://native?type=16");
        assertEquals("com.ps.recycling2c.account.UserInfoActivity", shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        PageRouter.handleUri(from, "xhg://native?type=7");
        assertEquals("com.ps.recycling2c.message.MessageListActivity", shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        PageRouter.handleUri(from, "xhg://native?type=abc");
        assertNull(shadowOf(from).getNextStartedActivity());

        UserSession.getInstance().saveUser(null);
        // After logout the same type 7 link starts the login page instead of the messages screen.
        PageRouter.handleUri(from, "xhg://native?type=7");
        assertEquals("com.ps.recycling2c.login.ui.CheckPhoneActivity", shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePageSharesBySmsAndWantsWeChatInstalled() {
        AgreementWebActivity page = web(ServiceUrlConfig.getH5Url() + "h5/activity");
        // initShareData JSON sets up the panel: the SMS body later joins shareSmsContent and
        // shareUrl with a newline.
        page.onNativeCall("initShareData", "{\"isShowShareButton\":true,\"shareTitle\":\"环保回收\","
                + "\"shareUrl\":\"http://127.0.0.1/h5/activity\",\"shareContent\":\"一起回收\",\"shareSmsContent\":\"一起回收吧\"}");
        page.onRightButtonClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // With WeChat absent, the WeChat button only shows the install toast.
        tap(panel.findViewById(R.id.share_wx_button));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_share_install_wx), ShadowToast.getTextOfLatestToast());

        page.onRightButtonClick();
        // The SMS button is tapped through the panel reference taken after the first click, and it
        // starts a SENDTO intent whose sms_body holds the joined text.
        tap(panel.findViewById(R.id.share_sms_button));
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("一起回收吧\nhttp://127.0.0.1/h5/activity", sms.getStringExtra("sms_body"));
    }
}
