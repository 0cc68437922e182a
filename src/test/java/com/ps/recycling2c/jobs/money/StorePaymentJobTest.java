/*
 * Walks a store payment as user 10002. scanStoreWith30Yuan sets the backend balance to 30.00,
 * signs in, reloads the account and feeds a store QR URL to QrCodeActivity to reach the payment
 * page. The tests type an amount and move on to ConfirmOrderActivity; the first test then enters
 * the backend's SMS code box by box to pay. restore puts back the default locale and the saved
 * balance, relying on user and savedBalance having been set by the helper.
 */
package com.ps.recycling2c.jobs.money;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.pay.ConfirmOrderActivity;
import com.ps.recycling2c.pay.PaySuccessActivity;
import com.ps.recycling2c.pay.PaymentActivity;
import com.ps.recycling2c.qrc.QrCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Paying a store from the balance after scanning its code. */
@RunWith(RobolectricTestRunner.class)
public class StorePaymentJobTest {

    private JsonObject user;
    /**
     * The balance string from before the helper set it to 30.00.
     */
    private String savedBalance;

    /**
     * Captured when the test object is built, before a test changes the default locale.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(savedLocale);
        Screens.finish();
        user.addProperty("balance", savedBalance);
    }

    @Test
    public void scanningAStoreCodeAndConfirmingWithTheSmsCodePaysFromTheBalance() {
        Activity pay = scanStoreWith30Yuan();
        assertTrue(String.valueOf(pay), pay instanceof PaymentActivity);
        assertTrue("the scanned store", Screens.shows(pay, "阳光超市"));

        View commit = pay.findViewById(R.id.btn_commit_payment);
        // 30.01 is one fen over the 30.00 balance, so the error tip shows and submit is disabled.
        Screens.edit(pay.findViewById(R.id.number_edit), 0).setText("30.01");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.edit_error_tip).getVisibility());
        assertFalse("more than the balance", commit.isEnabled());
        // 12.5 is within the balance and re-enables submit.
        Screens.edit(pay.findViewById(R.id.number_edit), 0).setText("12.5");
        assertTrue(commit.isEnabled());
        Screens.tap(commit);
        assertTrue(Screens.waitFor(pay, ConfirmOrderActivity.class));
        Activity confirm = AppTestSupport.startNext(pay);
        // The confirm page shows the amount with two decimals, 12.5 becoming "12.50".
        assertEquals("12.50", ((TextView) confirm.findViewById(R.id.number_text)).getText().toString());
        // The backend stores the sent code under "store:" plus the phone. It is read without
        // waiting, so it must already exist once the confirm page is open.
        String code = backend().state().smsCodes.get("store:13900139000");
        View boxes = confirm.findViewById(R.id.verification_code_view);
        // The code view holds four EditTexts, one digit each, filled in layout order.
        for (int i = 0; i < 4; i++) {
            Screens.edit(boxes, i).setText(code.substring(i, i + 1));
        }
        assertTrue(confirm.findViewById(R.id.button_commit).isEnabled());
        Screens.tap(confirm.findViewById(R.id.button_commit));
        assertTrue(Screens.waitFor(confirm, PaySuccessActivity.class));
        // 30.00 minus 12.50 leaves 17.50 on the backend.
        assertEquals("17.50", user.get("balance").getAsString());
    }

    @Test
    public void aDeviceWithACommaDecimalSeparatorPaysWithAPointAmount() {
        // Under Locale.GERMANY the default decimal separator is a comma, yet the amount typed with
        // a point must still reach the confirm page as "12.50".
        Locale.setDefault(Locale.GERMANY);
        Activity pay = scanStoreWith30Yuan();
        Screens.edit(pay.findViewById(R.id.number_edit), 0).setText("12.5");
        Screens.tap(pay.findViewById(R.id.btn_commit_payment));
        assertTrue(Screens.waitFor(pay, ConfirmOrderActivity.class));
        Activity confirm = AppTestSupport.startNext(pay);
        assertEquals("12.50", ((TextView) confirm.findViewById(R.id.number_text)).getText().toString());
    }

    /** Signs in user 10002 with 30.00 yuan and opens the payment page of the scanned store. */
    private Activity scanStoreWith30Yuan() {
        AppTestSupport.agreePrivacy();
        user = backend().state().user("10002");
        savedBalance = user.get("balance").getAsString();
        user.addProperty("balance", "30.00");
        AppTestSupport.signIn("10002", "13900139000");
        // the home screen has loaded the account by the time the user scans
        AccountManager.getInstance().clearAccount();
        // Clearing and then loading makes the cached account carry the 30.00 balance just set.
        AppTestSupport.loadAccount();

        QrCodeActivity scan = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)).setup().get();
        // The URL's qrType and merchantId query parameters are what lead to the store's
        // PaymentActivity, as the first test checks.
        scan.onQRCodeRead("https://www.recycling.example/store?qrType=1&merchantId=2", null);
        return AppTestSupport.startNext(scan);
    }
}
