/*
 * Drives the profile screen through two edits and checks both the screen and the backend's stored
 * record for user 10002. Setup resets the tap clocks, accepts the privacy terms, signs in and
 * loads the account before building the activity, so the screen opens on a loaded account. The
 * avatar test plays each outside activity's part itself: it reads the intent the screen started,
 * does that activity's work, and hands the result back with receiveResult, in the order camera,
 * crop, upload. The nickname test uses the edit dialog twice, first with an empty name and then
 * with a filled one.
 */
package com.ps.recycling2c.jobs.login;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static com.ps.recycling2c.jobs.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.code.tool.cameramodule.CameraActivity;
import com.code.tool.cameramodule.CameraExtras;
import com.code.tool.cameramodule.crop.PhotoCropActivity;
import com.code.tool.cameramodule.crop.PhotoCropImageView;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.UserInfoActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Changing my avatar (camera picture, crop, upload) and my nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest {

    /**
     * Built fresh in each setup, so no test sees another's screen state.
     */
    private UserInfoActivity info;

    @Before
    public void openMyProfile() {
        // Order matters: the clock and guard reset come first, and the account must be loaded
        // before the activity is created so its views have data to show.
        Taps.freshStart();
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10002", "13900139000");
        AppTestSupport.loadAccount();
        info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
    }

    @Test
    public void aPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        // Taken before any tap, so the later wait can detect any change to the URL without knowing
        // its new value.
        String before = backend().state().user("10002").get("headImageUrl").getAsString();
        tap(info, R.id.setting_user_head_view);
        Dialog panel = ShadowDialog.getLatestDialog();
        tap(find(panel.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.string_camera)));
        // Pops the next activity started for a result, which is the camera request; its PHOTO_PATH
        // extra says where the picture is expected.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // the camera's part: the picture lands where it was asked to save it
        File photo = new File(camera.getStringExtra(CameraExtras.PHOTO_PATH));
        photo.getParentFile().mkdirs();
        // A blank 240 by 240 JPEG is enough for the crop view to load; mkdirs comes first because
        // ImageIO.write does not create missing folders.
        ImageIO.write(new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(CameraExtras.PHOTO_PATH, photo.getPath()));

        // The crop request is the next intent started for a result after the camera result
        // arrives.
        Intent cropIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, cropIntent).setup().get();
        PhotoCropImageView cropView = crop.findViewById(R.id.photo_crop_view);
        // The clip bitmap is loaded off the main thread, so the yes button is only tapped once the
        // picture is there.
        assertTrue("picture shown", waitUntil(() -> cropView.getClipBitmap() != null, 10000));
        tap(crop, R.id.photo_crop_yes);
        assertTrue(waitUntil(crop::isFinishing, 5000));
        // Forwards whatever result code and data the crop activity set, so the screen reacts to
        // the crop's real result rather than one this test makes up.
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        assertTrue(waitUntil(() -> !before.equals(backend().state().user("10002").get("headImageUrl").getAsString()), 10000));
        // The local account bean must change too, not only the backend record.
        assertNotEquals(before, AccountManager.getInstance().getAccountBean().getHeadUrl());
    }

    @Test
    public void theNicknameIsChangedAndAnEmptyOneRefused() {
        tap(info, R.id.user_nickname_button);
        SimpleMsgDialog dialog = (SimpleMsgDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.fix_nick_name_edit_view);
        // An empty name must be refused with a toast while the dialog stays open for another try.
        edit.setText("");
        tap(dialog.findViewById(SimpleMsgDialog.ID_BUTTON_YES));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_input_update_nick_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        edit.setText("回收达人");
        tap(dialog.findViewById(SimpleMsgDialog.ID_BUTTON_YES));
        assertTrue(waitUntil(() -> "回收达人".equals(backend().state().user("10002").get("nickName").getAsString()), 10000));
        assertTrue(waitUntil(() -> AppTestSupport.screenText(info.getWindow().getDecorView()).contains("回收达人"), 5000));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null if
     * there is none; contentEquals also matches styled text that is not a plain String.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
