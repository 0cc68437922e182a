package com.code.tool.utilsmodule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.text.SpannableString;

import com.code.tool.utilsmodule.util.file.ZipUtils;
import com.code.tool.utilsmodule.util.preference.SharePreferenceUtil;
import com.code.tool.utilsmodule.util.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Rules of the utils module that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UtilsRulesTest {

    @Test
    public void spUtilKeepsValuesAcrossItsNamesAndSharePreferenceUtil() {
        SpUtil.init(RuntimeEnvironment.getApplication());
        SpUtil.putString("PREF_ACCOUNT_INFO", "encoded");
        SpUtil.putInt("PREF_ACCOUNT_USER_TYPE", 2);
        SpUtil.put("PREF_SHOWED_NEWER_POP", true);

        assertEquals("encoded", SpUtil.getString3("PREF_ACCOUNT_INFO"));
        assertEquals(2, SharePreferenceUtil.getInt("PREF_ACCOUNT_USER_TYPE", 1));
        assertTrue(SpUtil.getBoolean("PREF_SHOWED_NEWER_POP"));
        assertNull(SpUtil.getString("absent"));
        SpUtil.remove2("PREF_ACCOUNT_INFO");
        assertNull(SpUtil.getString("PREF_ACCOUNT_INFO"));
    }

    @Test
    public void decimalInputFilterPrefixesALeadingPointWithZero() {
        DecimalInputFilter filter = new DecimalInputFilter();
        assertEquals("0.", filter.filter(".", 0, 1, new SpannableString(""), 0, 0).toString());
        assertEquals(".", filter.filter(".", 0, 1, new SpannableString("12"), 2, 2).toString());
        assertEquals("5", filter.filter("5", 0, 1, new SpannableString(""), 0, 0).toString());
    }

    @Test
    public void formatUtilsRoundsMoneyAndMasksIds() {
        assertEquals("1.24", FormatUtils.roundToTwoDecimals(1.231));
        assertEquals(0.12, FormatUtils.toMoneyValue(0.125), 0);
        assertEquals("138****5678", FormatUtils.maskPhone("13812345678"));
        assertEquals("1381234", FormatUtils.maskPhone("1381234"));
        assertEquals("11*********2X", FormatUtils.maskIdCard("11010519491231002X"));
    }

    @Test
    public void phoneNumbersAreNormalisedThenCheckedAsMainlandMobiles() {
        assertEquals("13812345678", PhoneUtils.formatPhone("+86 138-1234-5678"));
        assertTrue(PhoneUtils.isValidPhone("13812345678"));
        assertFalse(PhoneUtils.isValidPhone("12812345678"));
        assertFalse(PhoneUtils.isMobileNumber("1381234567"));
        assertEquals("138****5678", PhoneUtils.maskPhone("13812345678"));
    }

    @Test
    public void lenientParsingFallsBackToTheDefault() {
        assertEquals(-100000, StringUtils.toInt("E01", -100000));
        assertEquals(-1, StringUtils.parseInt(null, -1));
        assertEquals(12.5, StringUtils.toDouble(" 12.5 "), 0);
        assertEquals(1234, StringUtils.toDistanceInt("1234.9"));
    }

    @Test
    public void scannedCodeParametersAreReadDecoded() {
        String code = "https://h.example/qr?xhgtype=2&info=a%20b&deviceId=D1#top";
        assertEquals("2", UrlUtil.getParam(code, "xhgtype"));
        assertEquals("a b", UrlUtil.getParam(code, "info"));
        assertEquals("D1", UrlUtil.getParam(code, "deviceId"));
        assertNull(UrlUtil.getParam(code, "uid"));
    }

    @Test
    public void clickGuardDropsASecondTapWithinHalfASecond() {
        LoginChecker checker = LoginChecker.getInstance();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(checker.check());
        assertFalse(checker.isLoggedIn());
        ShadowSystemClock.advanceBy(Duration.ofMillis(LoginChecker.MIN_INTERVAL_MS));
        assertTrue(checker.canProceed());
    }

    @Test
    public void cancelledDelayedTasksDoNotRun() throws Exception {
        final AtomicInteger runs = new AtomicInteger();
        Runnable ui = runs::incrementAndGet;
        Runnable background = runs::incrementAndGet;
        AsyncExecutor.schedule(AsyncTasks.THREAD_UI, ui, 1000L);
        AsyncExecutor.postDelayed(AsyncTasks.THREAD_BACKGROUND, background, 1000L);
        AsyncExecutor.cancel(ui);
        AsyncTasks.AsyncExecutor.cancel(background);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(100);
        assertEquals(0, runs.get());

        AsyncExecutor.postDelayed(AsyncTasks.THREAD_UI, ui, 1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, runs.get());
    }

    @Test
    public void aLoadingDialogCancelledWithBackIsNotReusedByTheNextScreen() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        LoadingUtils.showLoading(first.get());
        LoadingUtils.getLoadingDialog().cancel(); // the back key
        shadowOf(Looper.getMainLooper()).idle();
        first.destroy();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingUtils.showLoading(next);
        assertSame(next, ((ContextWrapper) LoadingUtils.getLoadingDialog().getContext()).getBaseContext());
        LoadingUtils.dismissLoading();
    }

    @Test
    public void unzipFillsATargetDirectoryGivenWithoutATrailingSeparator() throws Exception {
        File zip = File.createTempFile("entries", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes("UTF-8"));
            out.closeEntry();
        }
        File dir = new File(zip.getParentFile(), "unzipped" + System.nanoTime());
        ZipUtils.unzip(zip, dir.getPath());
        assertEquals(5, new File(dir, "a.txt").length());
    }

    @Test
    public void zipFolderArchivesAFolderWithoutADotAndFailuresAreReported() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        Files.write(new File(dir, "a.txt").toPath(), "hello".getBytes("UTF-8"));
        File zip = ZipUtils.zipFolder(dir);
        assertEquals(dir.getName() + ".zip", zip.getName());
        assertEquals("/a.txt", new ZipFile(zip).entries().nextElement().getName());

        try {
            ZipUtils.zipFiles(new File(dir, "b.zip"), "", new File(dir, "missing.txt"));
            fail("a missing source file is not zipped as if it were there");
        } catch (IOException expected) {
        }
        try {
            ZipUtils.unzip(new File(dir, "a.txt"), new File(dir, "out").getPath());
            fail("a file that is no archive is not unzipped as if it were one");
        } catch (IOException expected) {
        }
    }
}
