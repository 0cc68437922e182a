/*
 * Tests withdrawing from the money screen as user 10002. setUp snapshots the user and the backend
 * withdrawConfig, sets the balance to 30.00, signs in and drops the cached account. restore puts
 * back the balance, authStatus and the config. open builds UserMoneyActivity and waits until the
 * balance reads 30.00. One test withdraws 5 through the SMS-code dialog and sees the balance fall
 * to 25.00. The other checks the minimum and balance limits and that an unverified user is sent to
 * real-name authentication.
 */
package com.ps.recycling2c.jobs.money;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.UserMoneyActivity;
import com.ps.recycling2c.account.UserWithdrawalResultActivity;
import com.ps.recycling2c.auth.AuthActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing the balance ("环保金") from the money screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    private JsonObject user;
    /**
     * A deep copy of the user; only its balance and authStatus are put back.
     */
    private JsonObject saved;
    /**
     * A deep copy of withdrawConfig, restored whole because the tests edit the live object.
     */
    private JsonObject savedConfig;

    @Before
    public void setUp() {
        AppTestSupport.agreePrivacy();
        user = backend().state().user("10002");
        saved = user.deepCopy();
        savedConfig = backend().state().config().getAsJsonObject("withdrawConfig").deepCopy();
        user.addProperty("balance", "30.00");
        AppTestSupport.signIn("10002", "13900139000");
        // needReloadAccount makes the money screen fetch the account again when it opens.
        UserMoneyActivity.needReloadAccount = true;
        AccountManager.getInstance().clearAccount(); // the account cached by an earlier test
    }

    @After
    public void restore() {
        Screens.finish();
        user.add("balance", saved.get("balance"));
        user.add("authStatus", saved.get("authStatus"));
        backend().state().config().add("withdrawConfig", savedConfig);
    }

    private Activity open() {
        Activity money = Robolectric.buildActivity(UserMoneyActivity.class).setup().get();
        TextView balance = money.findViewById(R.id.user_money_count_text);
        // Waiting for exactly "30.00" ensures the screen shows the balance set in setUp.
        assertTrue(waitUntil(() -> "30.00".contentEquals(balance.getText()), 10000));
        return money;
    }

    @Test
    public void withdrawingToTheBoundCardLowersTheBalance() {
        Activity money = open();
        ((EditText) money.findViewById(R.id.money_edit_view)).setText("5");
        // The screen text is the failure message if the button never enables.
        assertTrue(Screens.screen(money), waitUntil(() -> money.findViewById(R.id.money_withdrawal_button).isEnabled(), 5000));
        Screens.tap(money.findViewById(R.id.money_withdrawal_button));
        // the code dialog, not a loading dialog shown around it
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_view) != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code may be recorded after the dialog shows, so the "withdraw:" plus phone key is
        // waited for.
        assertTrue(waitUntil(() -> backend().state().smsCodes.containsKey("withdraw:13900139000"), 10000));
        String code = backend().state().smsCodes.get("withdraw:13900139000");
        ((EditText) dialog.findViewById(R.id.dialog_edit_view)).setText(code);
        // The yes button is clicked directly, outside the tap guard.
        dialog.findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        // 30.00 minus 5 leaves 25.00 on the backend.
        assertTrue(waitUntil(() -> "25.00".equals(user.get("balance").getAsString()), 10000));
        assertTrue(Screens.waitFor(money, UserWithdrawalResultActivity.class));
    }

    @Test
    public void amountsOutsideTheLimitsAndUnverifiedUsersAreRefused() {
        JsonObject conf = backend().state().config().getAsJsonObject("withdrawConfig");
        conf.addProperty("privilegeStatus", "1"); // the server's minimum applies
        // With a minimum of 2, the amount 1.5 is refused, and the tip shows the minimum with two
        // decimals.
        conf.addProperty("withdrawMinLimit", "2");
        // authStatus 1 is the state that, per the final assertions, counts as not verified.
        user.addProperty("authStatus", 1);
        Activity money = open();
        EditText amount = money.findViewById(R.id.money_edit_view);
        TextView tip = money.findViewById(R.id.money_error_tip_text);
        amount.setText("1.5");
        assertTrue(tip.getText().toString(), waitUntil(() -> tip.getText().toString().equals("最低提现金额为2.00元"), 5000));
        assertFalse(money.findViewById(R.id.money_withdrawal_button).isEnabled());
        // 30.01 exceeds the 30.00 balance, and this tip is read without waiting.
        amount.setText("30.01");
        assertEquals("余额不足，无法提现", tip.getText().toString());
        assertFalse(money.findViewById(R.id.money_withdrawal_button).isEnabled());

        // 10 is within both limits, so the button enables and no "超出" tip shows.
        amount.setText("10");
        assertTrue(waitUntil(() -> money.findViewById(R.id.money_withdrawal_button).isEnabled(), 5000));
        assertFalse(tip.getText().toString(), tip.getText().toString().contains("超出"));
        Screens.tap(money.findViewById(R.id.money_withdrawal_button));
        // The tap leads to AuthActivity instead of a withdrawal, and the backend balance stays at
        // 30.00.
        assertTrue("not verified: real-name auth first", Screens.waitFor(money, AuthActivity.class));
        assertEquals("30.00", user.get("balance").getAsString());
    }
}
