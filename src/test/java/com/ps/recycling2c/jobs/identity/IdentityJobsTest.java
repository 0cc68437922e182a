/*
 * Robolectric tests that drive real-name checks, the resident card binding and the user's QR codes
 * screen by screen, signed in as user 10001 against the backend from AppTestSupport. Each test
 * reads the results both from the screen and from the backend's live user or card record, which
 * the app's requests change. The helpers below walk the view tree in layout order to fill forms
 * and click by text, poll the shown dialogs for the QR dialog, and decode the code it draws with
 * ZXing. takePhoto answers the camera request with a small JPEG written to a temporary folder, so
 * photo uploads run without a camera.
 */
package com.ps.recycling2c.jobs.identity;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.utils.ImageSaveUtil;
import com.code.tool.utilsmodule.util.file.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.BindResidentCardActivity;
import com.ps.recycling2c.account.UserQrcordListActivity;
import com.ps.recycling2c.account.face.FaceCollection1Activity;
import com.ps.recycling2c.account.face.FaceCollectionInfoActivity;
import com.ps.recycling2c.auth.AuthActivity;
import com.ps.recycling2c.auth.AuthCustomActivity;
import com.ps.recycling2c.auth.AuthResultActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.share.ShareQRActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Identity, resident card and personal QR code jobs, each from where the user starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall screen, so every row of the forms is laid out
public class IdentityJobsTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards; takePhoto writes its
     * pictures here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The live backend record for 10001, so writes made by the app's requests are visible here at
     * once.
     */
    private JsonObject user;

    @Before
    public void signIn() {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        user = backend().state().user("10001");
        // Every test starts from authStatus 1. The tests check its moves from 1 to 3 on a quick
        // check, from 1 to 2 on a manual application, and from 4 back to 1 on a retry.
        user.addProperty("authStatus", 1);
    }

    @Test
    public void quickRealNameCheckPassesAndRefusesAMalformedId() {
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        AppTestSupport.settle(300);
        // Fields are collected in layout order, so index 0 is the name and index 1 the ID number.
        List<EditText> fields = all(auth.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("王小明");
        // Sixteen characters where eighteen are needed, so the app rejects it before any request.
        fields.get(1).setText("1101051949123100"); // too short: the app refuses it itself
        assertEquals("请输入18位身份证号", submitAndReadDialog(auth));
        // Eighteen characters but rejected by the backend, so the dialog text comes from the
        // server's answer.
        fields.get(1).setText("X10105194912310021"); // the right length, refused by the server
        assertEquals("姓名或身份证号不正确", submitAndReadDialog(auth));
        // Neither rejection may change the backend status.
        assertEquals(1, user.get("authStatus").getAsInt());

        fields.get(1).setText("110105194912310021");
        auth.findViewById(R.id.button_view).performClick();
        // The request is asynchronous, so the test waits for the screen to start the result screen
        // before reading the record.
        assertTrue(waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null, 10000));
        assertEquals(3, user.get("authStatus").getAsInt());
        assertEquals("王小明", user.get("realName").getAsString());
        Activity result = AppTestSupport.startNext(auth);
        assertTrue(String.valueOf(result), result instanceof AuthResultActivity);
        assertTrue(screenText(result.getWindow().getDecorView()).contains("您已完成实名认证"));
    }

    @Test
    public void manualApplicationUploadsBothIdPhotosAndGoesToReview() throws Exception {
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        AppTestSupport.settle(300);
        auth.findViewById(R.id.auth_custom_view).performClick();
        // startNext builds the screen that the tap started; the settle that follows lets the form
        // lay out.
        Activity custom = AppTestSupport.startNext(auth);
        assertTrue(String.valueOf(custom), custom instanceof AuthCustomActivity);
        AppTestSupport.settle(300);
        // In layout order the four fields are name, ID number, country and the last field, which
        // is set to 30.
        List<EditText> fields = all(custom.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("王小明");
        fields.get(1).setText("110105194912310021");
        fields.get(2).setText("中国");
        fields.get(3).setText("30");
        // Submitting before any photo is taken brings up the tip about the missing hand-held
        // photo.
        assertEquals(custom.getString(R.string.string_auth_no_hand_url_tip), submitAndReadDialog(custom));

        takePhoto(custom, R.id.image_card_hand_show, "hand.jpg");
        takePhoto(custom, R.id.image_card_front, "front.jpg");
        // The submit uploads both pictures and then sends the application, which sets the status
        // to 2.
        custom.findViewById(R.id.button_view).performClick();
        assertTrue(waitUntil(() -> user.get("authStatus").getAsInt() == 2, 10000));
        assertTrue(user.get("idCardHand").getAsString().contains("/img/upload-"));
        assertTrue(user.get("idCardFront").getAsString().contains("/img/upload-"));
        // The two photos must be stored under different addresses, so one upload did not overwrite
        // the other.
        assertNotEquals(user.get("idCardHand"), user.get("idCardFront"));
        // the stand-in records the application before the app has read its answer
        assertTrue(waitUntil(() -> shadowOf(custom).getResultCode() == AuthCustomActivity.RESULT_CODE_CUSTOM_AUTH, 10000));
        Activity result = AppTestSupport.startNext(custom);
        assertTrue(screenText(result.getWindow().getDecorView()).contains("审核"));
    }

    @Test
    public void refusedVerificationOffersARetryThatResetsTheStatus() {
        user.addProperty("authStatus", 4);
        // The refusal screen is opened with a null message, so the screen's own default text must
        // appear.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthResultActivity.class)
                .putExtra(AuthResultActivity.KEY_TYPE, AuthResultActivity.TYPE_REFUSED)
                .putExtra(AuthResultActivity.KEY_MESSAGE, (String) null); // as the profile screen opens it
        Activity result = Robolectric.buildActivity(AuthResultActivity.class, open).setup().get();
        String screen = screenText(result.getWindow().getDecorView());
        assertTrue(screen, screen.contains("认证未通过") && screen.contains("请核对资料后重新提交"));

        result.findViewById(R.id.button_view).performClick();
        // The retry request is asynchronous, so the test waits for the next screen before checking
        // that the status went back to 1.
        assertTrue(waitUntil(() -> shadowOf(result).peekNextStartedActivity() != null, 10000));
        assertEquals(1, user.get("authStatus").getAsInt());
        assertTrue(AppTestSupport.startNext(result) instanceof AuthActivity);
        // The result screen closes itself when it opens the check again.
        assertTrue(result.isFinishing());
    }

    @Test
    public void faceCaptureWithoutTheSdkLicenceSavesNoPictureAndTheAppSaysSo() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FaceCollectionInfoActivity.class)
                .putExtra("face_photo_str", ""); // as the profile's face row opens it with no face yet
        Activity info = Robolectric.buildActivity(FaceCollectionInfoActivity.class, open).setup().get();
        // String.valueOf turns a missing field into "null", so the before-and-after comparison
        // works whether or not the user has a face address.
        String faceBefore = String.valueOf(user.get("faceUrl"));
        info.findViewById(R.id.start_collection).performClick();
        // The info screen starts the capture for a result, which is later handed back through
        // receiveResult.
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(FaceCollection1Activity.class, capture).setup().get();
        camera.findViewById(R.id.start_collection).performClick();
        // Gives the capture screen 2.5 s to run its collection before the saved picture is looked
        // up.
        AppTestSupport.settle(2500);
        // no licensed face SDK here: the capture screen never leaves a picture
        assertNull(ImageSaveUtil.loadCameraTempPath(info, FaceCollectionInfoActivity.FACE_FILE_NAME));

        // An OK result with no data: with no saved picture, the info screen must answer with the
        // error toast and hide submit.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("采集图像异常，请重新采集!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, info.findViewById(R.id.submit_data).getVisibility());
        assertEquals(faceBefore, String.valueOf(user.get("faceUrl")));
    }

    @Test
    public void residentCardIsBoundFromItsScannedCodeAndUnbound() {
        // The card record for W0001 in the backend's wdfCards list, read live so the binding can
        // be checked on it.
        JsonObject card = backend().state().find("wdfCards", "cardNo", "W0001");
        Activity bind = Robolectric.buildActivity(BindResidentCardActivity.class).setup().get(); // no card bound yet
        AppTestSupport.settle(500);
        tap(bind, R.id.bind_submit_btn);
        // Submitting before any card is scanned only toasts.
        assertEquals("请扫描有效居民卡", ShadowToast.getTextOfLatestToast());

        tap(bind, R.id.bind_scan_card_lay);
        Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
        // The scan screen's answer carries the card number under xhg_scan_result.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("xhg_scan_result", "W0001"));
        tap(bind, R.id.bind_area_lay);
        // The area picker is built asynchronously, so the test waits until its confirm button is
        // in the window.
        assertTrue(waitUntil(() -> bind.findViewById(R.id.btnSubmit) != null, 5000));
        bind.findViewById(R.id.btnSubmit).performClick();
        ((EditText) bind.findViewById(R.id.bind_address_tv)).setText("花园小区3栋502");
        tap(bind, R.id.bind_submit_btn);
        assertTrue(waitUntil(() -> "绑定居民卡成功.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("13800138000", card.get("phone").getAsString());
        assertEquals("花园小区3栋502", card.get("address").getAsString());
        // Once bound, the submit button hides, and it comes back after the unbinding below.
        assertEquals(View.GONE, bind.findViewById(R.id.bind_submit_btn).getVisibility());

        // The unbind link is found by its text, and the confirmation dialog's yes button sends the
        // request.
        clickText(bind.getWindow().getDecorView(), "解绑");
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        assertTrue(waitUntil(() -> "解除居民卡绑定成功.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Unbinding sets the card's phone to JSON null rather than removing the field.
        assertTrue(card.get("phone").isJsonNull());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_submit_btn).getVisibility());
    }

    @Test
    public void myCabinetQrCodeShowsTheCodeTheServerIssued() throws Exception {
        Activity list = Robolectric.buildActivity(UserQrcordListActivity.class).setup().get();
        // The row is clicked through its RecyclerView item, the view that carries the row's click.
        clickRow(list, "蓝鲸机柜");
        // The dialog appears only after the code request answers, so the test polls for it.
        assertTrue(waitUntil(() -> qrDialog(list) != null, 10000));
        Dialog qr = qrDialog(list);
        // The code drawn must be exactly the one the backend holds for this user.
        assertEquals(user.get("cabinetQrCode").getAsString(), readQr(qr));
        assertTrue(screenText(qr.getWindow().getDecorView()).contains("青禾机柜二维码"));
    }

    @Test
    public void myGarbageHouseQrCodeOpensTheDoorItIsReadAt() throws Exception {
        Activity list = Robolectric.buildActivity(UserQrcordListActivity.class).setup().get();
        clickRow(list, "智能垃圾屋");
        assertTrue(waitUntil(() -> qrDialog(list) != null, 10000));
        Dialog qr = qrDialog(list);
        String code = readQr(qr);
        assertEquals(user.get("houseQrCode").getAsString(), code);

        // The dialog polls for a door opening; on the first poll there is none yet, so the dialog
        // must stay up.
        AppTestSupport.settle(2500); // the first poll: no door opened yet, the code stays up
        assertTrue(qr.isShowing());
        // the garbage house reads the code and opens its door for the code's owner
        backend().state().find("users", "houseQrCode", code)
                .add("lastDoor", new JsonParser().parse("{code:0,isNeedContact:0,result:'开门成功'}"));
        // After lastDoor is set on the code's owner, the next poll closes the QR dialog and shows
        // the result dialog.
        assertTrue(waitUntil(() -> !qr.isShowing(), 5000));
        // The result dialog's text is the result message, then the yes button's label, each
        // followed by a newline.
        assertEquals("开门成功\n" + list.getString(R.string.yes) + "\n",
                screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the saved poster
    public void faceToFaceShareQrCodeShowsTheLinkAndSavesAPoster() throws Exception {
        String link = "http://127.0.0.1/h5/invite?code=A1B2C3";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareQRActivity.class)
                .putExtra(ShareQRActivity.EXTRA_QR_CODE_URL, link);
        Activity share = Robolectric.buildActivity(ShareQRActivity.class, open).setup().get();
        // The drawn QR code must decode to exactly the link passed in the intent.
        assertEquals(link, readQr(((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_face_to_face_qr)).getDrawable()).getBitmap()));

        // Marks external storage as mounted, because the save is refused without it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage in
        share.findViewById(R.id.img_qr_save_btn).performClick();
        AppTestSupport.settle(1500); // the app lets a second tap through only half a second later
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), share.getString(R.string.string_save_image));
        View saved = share.findViewById(R.id.dialog_success);
        assertTrue(waitUntil(() -> saved.getVisibility() == View.VISIBLE, 5000));
        // The poster must be the only file with the face_to_face_ prefix in the image folder, and
        // it must not be empty.
        File[] posters = new File(CacheManager.getInstance().getImageDir()).listFiles((dir, name) -> name.startsWith("face_to_face_"));
        assertEquals(1, posters.length);
        assertTrue(posters[0].length() > 0);
    }

    @Test
    public void homeQrButtonShowsMyGarbageHouseCode() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(1000);
        // String.valueOf gives "null" when the user has no house code yet, which still differs
        // from any issued code.
        String before = String.valueOf(user.get("houseQrCode"));
        home.findViewById(R.id.index_qrcode_iv).performClick(); // routed in-app to the house code
        assertTrue(waitUntil(() -> qrDialog(home) != null, 10000));
        String code = readQr(qrDialog(home));
        // a code freshly issued to this user (home screens of earlier tests may ask for one too)
        assertTrue(code, code.startsWith("GH-10001-") && !code.equals(before));
    }

    /** A tap, then a moment for the screen (its buttons ignore a second tap in the same frame). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppTestSupport.settle(100);
    }

    /**
     * Clicks the list row holding the first TextView whose text equals the given text. The text
     * must sit inside a RecyclerView row; if no TextView matches, an AssertionError is thrown.
     */
    private static void clickRow(Activity screen, String text) {
        for (TextView view : all(screen.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View row = view;
                // Climbs from the text to the RecyclerView's direct child, the item view that
                // receives the row's click.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The QR dialog shown over the screen (screens of earlier tests may still answer app events). */
    private static Dialog qrDialog(Activity screen) {
        // Views from earlier tests may still be showing dialogs, so each dialog is traced back to
        // the screen it was built on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // Unwraps the context through its base contexts until it reaches the screen or a
            // context that is not a wrapper.
            while (context instanceof ContextWrapper && context != screen) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Only a showing dialog built on this screen and holding the qr_title view counts.
            // Null tells the caller's waitUntil to keep polling.
            if (context == screen && dialog.isShowing() && dialog.findViewById(R.id.qr_title) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Decodes the QR code the dialog draws. */
    private static String readQr(Dialog dialog) throws Exception {
        // qr_title is the ImageView whose drawable holds the QR bitmap.
        return readQr(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qr_title)).getDrawable()).getBitmap());
    }

    /**
     * Decodes a QR bitmap with ZXing and returns its text; ZXing throws when no code is found.
     */
    private static String readQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // RGBLuminanceSource reads only colour and ignores alpha, so a transparent 0x00000000
            // pixel would read as black. Any pixel under half alpha is made opaque white, while
            // opaque black 0xff000000 stays black.
            pixels[i] = (pixels[i] >>> 24) < 0x80 ? 0xffffffff : pixels[i]; // the light modules are see-through: on white
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // TRY_HARDER makes the reader spend more effort on the search, which suits a small bitmap
        // drawn without a margin.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /** Taps a photo slot, picks the camera in the panel and returns a picture file as the camera would. */
    private void takePhoto(Activity screen, int slot, String name) throws Exception {
        // The slot opens a chooser dialog; the settle lets it show before the camera entry is
        // clicked.
        screen.findViewById(slot).performClick();
        AppTestSupport.settle(100);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.string_camera));
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A new file in the temporary folder; tmp.newFile fails if a file with the same name
        // already exists, so each photo in a test needs its own name.
        File photo = tmp.newFile(name);
        // A blank 40 by 30 ARGB bitmap, saved as a JPEG at quality 90, gives the app a real image
        // file to upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's answer gives the file's path under photo_path; the 2 s settle lets the
        // screen read and show the picture.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));
        AppTestSupport.settle(2000);
    }

    /**
     * Unlike the shared Views.clickText, this one ignores visibility, clicks the first TextView
     * with exactly this text, and fails with the whole screen's text when there is none.
     */
    private static void clickText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in\n" + screenText(root));
    }

    /** Clicks the form's submit button and returns the first line of the dialog it brings up. */
    private static String submitAndReadDialog(Activity screen) {
        // The dialog from before the click, so the wait below accepts only a dialog brought up by
        // this submit.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.button_view).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = screenText(dialog.getWindow().getDecorView());
        // Dismissed, so that the next submission on the same form brings up a new dialog.
        dialog.dismiss();
        // Skips a first line of 提示, the title: "提示\n请输入18位身份证号" gives the second line; text
        // without that title gives its first line.
        return text.split("\n")[text.startsWith("提示") ? 1 : 0];
    }

    /**
     * Collects every view of the type in pre-order, the root first and then each child's subtree
     * in index order, whether shown or not. Callers rely on this order when they index form
     * fields.
     */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
