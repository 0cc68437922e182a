/*
 * Robolectric test on SDK 35 checking that BankCardActivity closes with a result code both when
 * the camera permission is missing and when permissions are granted but the licence is refused.
 */
package com.sensetime.common.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BankCardActivityTest {

    @Test
    public void refusedLicenceEndsScanWithLicenceResult() {
        Application app = RuntimeEnvironment.getApplication();

        // Without the camera permission the screen closes in onCreate with the camera error result
        // (a finished activity is not resumed, so only create is driven).
        BankCardActivity noPermission = Robolectric.buildActivity(BankCardActivity.class).create().get();
        assertEquals(2, shadowOf(noPermission).getResultCode());

        // Grants the permissions on the shadow application, so the second instance gets past the
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();

        // Even with permissions, setup ends with the activity finishing and returning
        // RESULT_LICENSE_INVALID, not starting a scan.
        assertTrue(activity.isFinishing());
        assertEquals(ActivityUtils.RESULT_LICENSE_INVALID, shadowOf(activity).getResultCode());
    }
}
