/*
 * Exercises the money screen's records, the payout-method screen and bank-card binding against the
 * shared test backend. as() signs a user in and snapshots that user's cards array before the test
 * adds or removes entries, and restore puts the snapshot back after every test. money() builds
 * UserMoneyActivity and waits until the balance text is filled. card() finds a bound account by
 * type, and confirm() taps a row and accepts its confirmation dialog. As the assertions pair them,
 * card type 1 is the bank card, 2 is WeChat and 3 is Alipay.
 */
package com.ps.recycling2c.jobs.money;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.UserMoneyActivity;
import com.ps.recycling2c.account.UserWithdrawalRecordsActivity;
import com.ps.recycling2c.account.WithdrawalMethodActivity;
import com.ps.recycling2c.account.bank.BindBankActivity;
import com.ps.recycling2c.account.bank.BindBankResultActivity;
import com.ps.recycling2c.account.bank.BindVerifyCodeActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.sensetime.common.bankcard.BankCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Records, payout methods and binding a bank card, reached from the money screen. */
@RunWith(RobolectricTestRunner.class)
public class PayoutMethodsJobTest {

    /**
     * The live backend user object, edited in place by the tests.
     */
    private JsonObject user;
    /**
     * A copy of the user's cards taken before the test, so additions and removals made through the
     * app can be undone.
     */
    private JsonArray savedCards;

    private void as(String userId, String phone) {
        AppTestSupport.agreePrivacy();
        user = backend().state().user(userId);
        // deepCopy matters here: a plain reference would change along with the live array and
        // restore nothing.
        savedCards = user.getAsJsonArray("cards").deepCopy();
        AppTestSupport.signIn(userId, phone);
        // Together with clearAccount below, this makes the money screen and account cache fetch
        // again, so an earlier test's user or cards are not shown.
        UserMoneyActivity.needReloadAccount = true;
        AccountManager.getInstance().clearAccount();
    }

    @After
    public void restore() {
        Screens.finish();
        // user stays null when as() never ran.
        if (user != null) {
            // Replaces the whole array rather than editing the live one the app may have changed.
            user.add("cards", savedCards);
        }
    }

    private static Activity money() {
        Activity money = Robolectric.buildActivity(UserMoneyActivity.class).setup().get();
        // Non-empty balance text means the account has loaded; the limit is 10000 ms.
        assertTrue(waitUntil(() -> ((TextView) money.findViewById(R.id.user_money_count_text)).getText().length() > 0, 10000));
        return money;
    }

    @Test
    public void recordsListTheUsersWithdrawalsAndIncome() {
        as("10001", "13800138000");
        Activity money = money();
        // The records link has no id, so it is found by its visible text.
        Screens.tap(Screens.findText(money.getWindow().getDecorView(), "查看记录"));
        Activity records = AppTestSupport.startNext(money);
        assertTrue(records instanceof UserWithdrawalRecordsActivity);
        assertTrue(Screens.screen(records), Screens.shows(records, "提现到微信"));
        assertTrue(Screens.screen(records), Screens.screen(records).contains("投递收益"));
    }

    @Test
    public void walletsReportTheirAuthorisationUnavailableAndBoundAccountsUnbind() {
        as("10002", "13900139000");
        // User 10002 is given a WeChat entry (type 2), so both the WeChat and bank action texts
        // must start as "解除绑定".
        JsonObject wx = new JsonObject();
        wx.addProperty("type", 2);
        wx.addProperty("number", "wx_hong");
        user.getAsJsonArray("cards").add(wx);
        Activity money = money();
        Screens.tap(money.findViewById(R.id.ll_payment_method_manage));
        Activity methods = AppTestSupport.startNext(money);
        assertTrue(String.valueOf(methods), methods instanceof WithdrawalMethodActivity);
        TextView wechat = methods.findViewById(R.id.tv_wechat_action);
        TextView bank = methods.findViewById(R.id.tv_bankcard_action);
        assertTrue(waitUntil(() -> "解除绑定".contentEquals(bank.getText()) && "解除绑定".contentEquals(wechat.getText()), 10000));

        // Unbinding WeChat goes through the confirmation dialog. The action text flips back to
        // "立即添加" and the backend drops the type-2 entry.
        confirm(methods, R.id.ll_wechat_action_btn);
        assertTrue(waitUntil(() -> "立即添加".contentEquals(wechat.getText()), 10000));
        assertNull(card(user, 2));
        // Adding WeChat again ends in an authorisation-failure toast, and Alipay in its own
        // unavailable toast. No type-3 entry appears.
        Screens.tap(methods.findViewById(R.id.ll_wechat_action_btn));
        assertTrue(Screens.toasted("微信授权失败(authorisation is not available)"));
        Screens.tap(methods.findViewById(R.id.ll_alipay_action_btn));
        assertTrue(Screens.toasted("支付宝授权暂不可用"));
        assertNull(card(user, 3));

        // The bank card is unbound the same way, which removes the type-1 entry.
        confirm(methods, R.id.ll_bankcard_action_btn);
        assertTrue(waitUntil(() -> "立即添加".contentEquals(bank.getText()), 10000));
        assertNull(card(user, 1));
    }

    @Test
    public void aUserUnderReviewIsToldSoWhenAddingAWallet() {
        as("10002", "13900139000");
        // The previous authStatus is kept so the finally block can put it back even when an
        // assertion fails.
        JsonElement auth = user.get("authStatus");
        // authStatus 2 is the state that, per the assertion below, yields the
        // string_no_auth_dealing toast when adding a wallet.
        user.addProperty("authStatus", 2);
        try {
            Activity money = money();
            Screens.tap(money.findViewById(R.id.ll_payment_method_manage));
            Activity methods = AppTestSupport.startNext(money);
            TextView wechat = methods.findViewById(R.id.tv_wechat_action);
            // Waiting for "立即添加" confirms WeChat is unbound before the tap.
            assertTrue(waitUntil(() -> "立即添加".contentEquals(wechat.getText()), 10000));
            Screens.tap(methods.findViewById(R.id.ll_wechat_action_btn));
            assertTrue(Screens.toasted(methods.getString(R.string.string_no_auth_dealing)));
        } finally {
            user.add("authStatus", auth);
        }
    }

    /**
     * Returns the first entry in the user's cards whose type equals type, or null. It re-reads the
     * array on each step, so it reflects the live backend state.
     */
    private static JsonObject card(JsonObject user, int type) {
        for (int i = 0; i < user.getAsJsonArray("cards").size(); i++) {
            JsonObject c = user.getAsJsonArray("cards").get(i).getAsJsonObject();
            if (c.get("type").getAsInt() == type) {
                return c;
            }
        }
        return null;
    }

    /**
     * Remembers the latest dialog before the tap so newDialog can tell the new confirmation apart,
     * then clicks its yes button. If no new dialog shows within the wait, newDialog returns null
     * and the click throws, failing the test.
     */
    private static void confirm(Activity screen, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(screen.findViewById(row));
        Screens.newDialog(before).findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
    }

    @Test
    public void aBankCardIsBoundAfterTheFourElementsAndTheSmsCode() {
        as("10001", "13800138000");
        Activity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();

        // the scanner's licence is refused: the app says so
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With camera and storage granted, the click starts the scanner for a result.
        bind.findViewById(R.id.img_photo_camera).performClick();
        Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
        // The requested intent is replayed into a real BankCardActivity, which is finishing right
        // after setup. Its result code and data are then fed back to the bind screen, which shows
        // the toast.
        Activity scanner = Robolectric.buildActivity(BankCardActivity.class, scan).setup().get();
        assertTrue(scanner.isFinishing());
        shadowOf(bind).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(Screens.toasted("授权无效"));

        ((EditText) bind.findViewById(R.id.bank_user_name_edit_view)).setText("王小明");
        ((EditText) bind.findViewById(R.id.bank_user_credit_edit_view)).setText("44010619900101");
        ((EditText) bind.findViewById(R.id.bank_num_edit_view)).setText("6222021234567890");
        ((EditText) bind.findViewById(R.id.bank_user_tel_edit_view)).setText("13800138000");
        // Submitting with the 14-character ID shows the format-hint toast and queues no
        // verification screen.
        Screens.tap(bind.findViewById(R.id.bank_submit_info_button));
        assertTrue("an ID number of 14 characters", Screens.toasted(bind.getString(R.string.check_credit_card_format_hint)));
        assertTrue(bind.getString(R.string.check_credit_card_format_hint).contains("身份证"));
        assertFalse(Screens.next(bind).equals(BindVerifyCodeActivity.class.getName()));
        ((EditText) bind.findViewById(R.id.bank_user_credit_edit_view)).setText("440106199001011234");
        ((EditText) bind.findViewById(R.id.bank_num_edit_view)).setText("6222021"); // too short for a card (16 to 19)
        // With a 7-digit card number the submit button is already disabled, before any tap.
        assertFalse(bind.findViewById(R.id.bank_submit_info_button).isEnabled());
        ((EditText) bind.findViewById(R.id.bank_num_edit_view)).setText("6222021234567890");
        // With all four fields valid, the app moves on to BindVerifyCodeActivity.
        Screens.tap(bind.findViewById(R.id.bank_submit_info_button));
        assertTrue(Screens.waitFor(bind, BindVerifyCodeActivity.class));
        Activity verify = AppTestSupport.startNext(bind);
        // The backend records the code it sent under "bindcard:" plus the phone, and the test
        // types that code in.
        assertTrue(waitUntil(() -> backend().state().smsCodes.containsKey("bindcard:13800138000"), 10000));
        ((EditText) verify.findViewById(R.id.bind_verify_code_edit_view)).setText(backend().state().smsCodes.get("bindcard:13800138000"));
        Screens.tap(verify.findViewById(R.id.bind_submit_verify_code_button));
        assertTrue(Screens.waitFor(verify, BindBankResultActivity.class));
        // Binding adds a type-1 entry carrying the bank title and the full card number.
        assertEquals("工商银行", card(user, 1).get("title").getAsString());
        assertEquals("6222021234567890", card(user, 1).get("number").getAsString());
    }
}
