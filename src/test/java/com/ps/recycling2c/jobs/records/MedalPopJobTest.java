/*
 * Drives the home screen's new level / medal pop-up end to end. Each round flags user 10001 on the
 * backend, builds MainActivity and waits for it to start HomePopActivity, which the test then
 * builds from the captured intent. popOverHome optionally clears the day's campaign ad first,
 * since the pop-up only follows once home resumes. started pops one entry from the application's
 * started-activity queue on each call and drops it if it is not the wanted class. Privacy consent,
 * sign-in and permissions all come before the first home launch.
 */
package com.ps.recycling2c.jobs.records;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.home.HomeAdvertisementActivity;
import com.ps.recycling2c.home.HomePopActivity;
import com.ps.recycling2c.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The new level / medal pop-up over the home screen, and sharing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pop-up blurs a real snapshot of the home screen
public class MedalPopJobTest {

    @Test
    public void aNewLevelPopsUpOverHomeAndSharingWithoutWeChatSaysSo() {
        // The flag has to be on the backend before home is built, because popOverHome expects that
        // launch to start the pop-up.
        backend().state().user("10001").addProperty("upgradeOrMedal", true);
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        // Granted on the application shadow before home exists, so home finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // The first launch of the day also gets the campaign ad, so it is cleared before waiting
        // for the pop-up.
        Activity medal = popOverHome(true);
        // score 180 has risen to the second level since it was last shown: the level pop-up, not the medal
        String screen = screenText(medal.getWindow().getDecorView());
        assertTrue(screen, screen.contains(medal.getString(R.string.string_pop_upgrade, "环保达人")));
        View wechat = medal.findViewById(R.id.share_btn_wechat);
        // The WeChat share button must be showing before it is clicked below.
        assertEquals(View.VISIBLE, wechat.getVisibility());

        // No WeChat app is installed under Robolectric, so the click ends in the install-WeChat
        // toast rather than a share.
        wechat.performClick();
        assertEquals(medal.getString(R.string.string_share_install_wx), ShadowToast.getTextOfLatestToast());

        // a delivery later flags a medal again; the level is unchanged, so the next home pops the medal
        backend().state().user("10001").addProperty("upgradeOrMedal", true);
        // adFirst is false here: no ad is expected on this second launch, so the helper waits for
        // the pop-up straight away.
        screen = screenText(popOverHome(false).getWindow().getDecorView());
        // The medal name must appear and the level name must not, which shows the medal variant
        // was chosen.
        assertTrue(screen, screen.contains("初次投递") && !screen.contains("环保达人"));
    }

    /** Opens home and then the new level / medal pop-up that it starts (after the day's campaign ad, if it comes). */
    private static Activity popOverHome(boolean adFirst) {
        // setup() takes home through create, start and resume, which is what sets off the ad and
        // the pop-up.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        if (adFirst) { // the pop-up waits until the user is back on home
            // Each poll pops one started intent, and intents of other classes are dropped, for up
            // to 15 s.
            assertTrue("the campaign ad opens", waitUntil(() -> started(HomeAdvertisementActivity.class) != null, 15000));
            // Pausing and resuming stands for the user returning from the ad; the pop-up only
            // starts after this.
            home.pause().resume();
        }
        // A one-element array lets the lambda hand the matched intent back, because a lambda can
        // only capture effectively final locals.
        Intent[] pop = new Intent[1];
        assertTrue("the pop-up opens", waitUntil(() -> (pop[0] = started(HomePopActivity.class)) != null, 15000));
        // Robolectric does not launch started activities, so the pop-up is built by hand from its
        // captured intent.
        Activity medal = Robolectric.buildActivity(HomePopActivity.class, pop[0]).setup().get();
        AppTestSupport.settle(1500); // the badge drops in, then the share buttons rise
        return medal;
    }

    /** The next activity the app started, if it is of this class. */
    private static Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so a mismatched or
        // componentless intent is lost rather than left for a later call.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
    }
}
