package com.ps.recycling2c.frameworkmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;

import com.ps.recycling2c.frameworkmodule.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An H5 page opened the way AgreementWebActivity.openPageWithTitle starts it shows its title and
 * loads the page address.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementWebActivityTest {

    @Test
    public void opensThePageWithItsTitle() {
        AppInitializer.init(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementWebActivity.class);
        intent.putExtra("Web_Title", "帮助中心");
        intent.putExtra("Web_Url", "http://127.0.0.1:8080/help ");

        AgreementWebActivity page = Robolectric.buildActivity(AgreementWebActivity.class, intent).setup().get();

        assertEquals("帮助中心", page.getTitleBar().getTitle());
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8080/help"));
        // the page, which holds the native bridge, loads no plain-HTTP content into a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void anInterruptedCameraPermissionRequestLeavesThePageOpen() {
        AppInitializer.init(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementWebActivity.class);
        intent.putExtra("Web_Title", "帮助中心");
        intent.putExtra("Web_Url", "about:blank");
        AgreementWebActivity page = Robolectric.buildActivity(AgreementWebActivity.class, intent).setup().get();

        // the system answers an interrupted request with empty arrays
        page.onRequestPermissionsResult(140, new String[0], new int[0]);
        assertFalse(page.isFinishing());
    }
}
