/*
 * Runs the phone-and-SMS login flow against the test backend from AppTestSupport.
 * CheckPhoneActivity takes the phone and the agreement tick, asks the backend for a code and
 * queues LoginActivity. There, four one-character boxes take the code and the confirm button
 * either logs in or registers. Tests read the sent code from backend state instead of the screen,
 * and poll with waitUntil because requests finish asynchronously.
 */
package com.ps.recycling2c.jobs.login;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static com.ps.recycling2c.jobs.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.login.ui.CheckPhoneActivity;
import com.ps.recycling2c.login.ui.LoginActivity;
import com.ps.recycling2c.util.skin.SkinClearEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in or registering with phone and SMS code, one-key login falling back. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void loggedOut() {
        Taps.freshStart();
        AppTestSupport.agreePrivacy();
        // Saving a null user clears the session, so every test starts with isLoggedIn false.
        UserSession.getInstance().saveUser(null);
    }

    private static CheckPhoneActivity openCheckPhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhoneActivity.class)
                .putExtra(UserSession.KEY_SHOULD_BACK_HOME, false);
        return Robolectric.buildActivity(CheckPhoneActivity.class, intent).setup().get();
    }

    /** Types the phone on the first page, agrees and asks for the code; returns the login page. */
    private static LoginActivity requestCode(String phone) {
        CheckPhoneActivity check = openCheckPhone();
        ((SkinClearEditView) check.findViewById(R.id.check_phone_edit_view)).getEditView().setText(phone);
        check.<android.widget.CheckBox>findViewById(R.id.mobile_open_agree).setChecked(true);
        tap(check, R.id.check_next_btn);
        // Waits up to 10 s for both the stored code and the queued next activity. startNext then
        // builds that queued intent, which is cast to LoginActivity for registered and new phones
        // alike.
        assertTrue("code sent", waitUntil(() -> backend().state().smsCode(phone) != null
                && shadowOf(check).peekNextStartedActivity() != null, 10000));
        return (LoginActivity) AppTestSupport.startNext(check);
    }

    private static void enterCode(Activity login, String code) {
        // The code needs at least four characters or charAt throws; each box gets one character,
        // and later calls overwrite earlier ones.
        int[] boxes = {R.id.edit_view_1, R.id.edit_view_2, R.id.edit_view_3, R.id.edit_view_4};
        for (int i = 0; i < boxes.length; i++) {
            login.<EditText>findViewById(boxes[i]).setText(String.valueOf(code.charAt(i)));
        }
    }

    @Test
    public void aRegisteredPhoneLogsInWithTheSmsCode() {
        LoginActivity login = requestCode("13800138000");
        enterCode(login, backend().state().smsCode("13800138000"));
        tap(login, R.id.register_confirm_btn);
        assertTrue(waitUntil(() -> UserSession.getInstance().isLoggedIn(), 10000));
        // The token the app stored maps, in the backend's token table, to user id 10001, the
        // account already registered under this phone.
        assertEquals("10001", backend().state().tokens.get(TokenStore.getToken()));
    }

    @Test
    public void aNewPhoneRegistersWithAnInviterCode() {
        String phone = "13700137000";
        LoginActivity register = requestCode(phone);
        // The inviter field takes a phone number, and the backend records the inviter's user id,
        // 10001, as invitedBy.
        register.<EditText>findViewById(R.id.edit_inviter_code).setText("13800138000"); // the inviter's phone
        enterCode(register, backend().state().smsCode(phone));
        tap(register, R.id.register_confirm_btn);
        assertTrue(waitUntil(() -> UserSession.getInstance().isLoggedIn(), 10000));
        JsonObject user = backend().state().find("users", "phone", phone);
        assertEquals("10001", user.get("invitedBy").getAsString());
    }

    @Test
    public void aNewPhoneRegistersWithTheRightCodeAfterAWrongOne() {
        String phone = "13600136000";
        LoginActivity register = requestCode(phone);
        String code = backend().state().smsCode(phone);
        // Picks a code that cannot match: "0000" unless the real code is "0000", then "1111".
        enterCode(register, "0000".equals(code) ? "1111" : "0000");
        tap(register, R.id.register_confirm_btn);
        // String.valueOf turns a missing toast (null) into "null", so the comparison stays false
        // instead of throwing while waiting.
        assertTrue(waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        enterCode(register, code);
        tap(register, R.id.register_confirm_btn);
        assertTrue(waitUntil(() -> UserSession.getInstance().isLoggedIn(), 10000));
    }

    @Test
    public void aWrongCodeOrABadPhoneIsRefused() {
        LoginActivity login = requestCode("13900139000");
        enterCode(login, "0000".equals(backend().state().smsCode("13900139000")) ? "1111" : "0000");
        tap(login, R.id.register_confirm_btn);
        assertTrue(waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertFalse(UserSession.getInstance().isLoggedIn());

        CheckPhoneActivity check = openCheckPhone();
        // With no phone typed, the next button stays disabled.
        assertFalse("no phone, no next step", check.findViewById(R.id.check_next_btn).isEnabled());
        ((SkinClearEditView) check.findViewById(R.id.check_phone_edit_view)).getEditView().setText("12345678901");
        check.<android.widget.CheckBox>findViewById(R.id.mobile_open_agree).setChecked(true);
        tap(check, R.id.check_next_btn);
        // An invalid number gets the field emptied and no code requested, so the backend holds
        // none for it.
        assertEquals("", ((SkinClearEditView) check.findViewById(R.id.check_phone_edit_view)).getEditContent());
        assertNull(backend().state().smsCode("12345678901"));
    }

    @Test
    public void oneKeyLoginIsUnavailableAndSmsLoginStays() {
        CheckPhoneActivity check = openCheckPhone();
        // One-key login only shows a toast here; the page stays open with the SMS next button in
        // place.
        tap(check, R.id.one_key_login_btn);
        assertEquals("当前网络环境不支持一键登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        assertNotNull(check.findViewById(R.id.check_next_btn));
    }
}
