package com.ps.recycling2c.jobs.guide;

import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.guide.GarbageClassGuideActivity;
import com.ps.recycling2c.guide.GarbageClassGuideInfoActivity;
import com.ps.recycling2c.guide.utils.SearchRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/** Garbage-sorting guide jobs: text, voice and photo search, an item's guide and its feedback. */
@RunWith(RobolectricTestRunner.class)
public class GarbageGuideTest {

    @Before
    public void setUp() {
        AppTestSupport.agreePrivacy();
        SearchRecordManager.clear();
    }

    private static GarbageClassGuideActivity openSearch() {
        GarbageClassGuideActivity a = Robolectric.buildActivity(GarbageClassGuideActivity.class).setup().get();
        RecyclerView hot = a.findViewById(R.id.hot_search_list);
        assertTrue("hot words", waitUntil(() -> hot.getAdapter().getItemCount() > 0, 10000));
        return a;
    }

    private static void search(Activity a, String word) {
        EditText et = a.findViewById(R.id.index_search_et);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The item names a result list holds. */
    private static String names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((SearchKeyResp) o).getName());
        }
        return out.toString();
    }

    private static String shown(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    @Test
    public void searchByTextShowsHotWordsMatchesAndKeepsHistoryUntilCleared() {
        GarbageClassGuideActivity a = openSearch();
        assertTrue(shown(a), shown(a).contains("塑料瓶"));

        // an empty word is not searched: the hot words and history stay in view
        search(a, "");
        AppTestSupport.settle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.default_lay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.keyword_list_lay).getVisibility());

        search(a, "塑料");
        RecyclerView results = a.findViewById(R.id.keyword_list_view);
        assertTrue(waitUntil(() -> results.getVisibility() == View.VISIBLE, 10000));
        assertEquals("[塑料瓶, 塑料袋]", names(results));

        // back to the default layout: the word is in the history, which can be cleared
        a.findViewById(R.id.search_delete_iv).performClick();
        RecyclerView history = a.findViewById(R.id.search_history_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(screenText(history), screenText(history).contains("塑料"));
        AppTestSupport.settle(600);
        a.findViewById(R.id.delete_history_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(SearchRecordManager.get().isEmpty());
    }

    @Test
    public void itemGuideTakesAgreeDisagreeAndSuggestion() {
        GarbageClassGuideActivity search = openSearch();
        search(search, "电池");
        RecyclerView results = search.findViewById(R.id.keyword_list_view);
        assertTrue(waitUntil(() -> results.getChildCount() == 1, 10000));
        results.getChildAt(0).performClick();
        Activity info = AppTestSupport.startNext(search);
        TextView title = info.findViewById(R.id.title_name);
        assertTrue(waitUntil(() -> "废电池".contentEquals(title.getText()), 10000));
        assertTrue(shown(info), shown(info).contains("属于有害垃圾") && shown(info).contains("8人觉得该词条很赞"));

        JsonObject item = AppTestSupport.backend().state().find("garbage", "name", "废电池");
        info.findViewById(R.id.agree_iv).performClick();
        assertTrue(waitUntil(() -> shown(info).contains("9人觉得该词条很赞"), 10000));
        info.findViewById(R.id.disagree_iv).performClick();
        assertTrue(waitUntil(() -> item.get("disagreeCount").getAsInt() == 1, 10000));

        // an empty suggestion is refused with a toast and the panel stays; a typed one is stored
        info.findViewById(R.id.sugguest_tv).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.dialog_submit_btn).performClick();
        assertEquals("请输入您的投放建议.", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isShowing());
        ((EditText) panel.findViewById(R.id.dialog_suggest_content)).setText("纽扣电池单独放");
        panel.findViewById(R.id.dialog_submit_btn).performClick();
        assertTrue(waitUntil(() -> "您的建议已提交".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject stored = AppTestSupport.backend().state().find("suggestions", "suggest", "纽扣电池单独放");
        assertEquals("废电池", stored.get("classifierName").getAsString());
    }

    @Test
    public void anEntryThatFailsToLoadSaysWhyAndIgnoresTheVotes() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GarbageClassGuideInfoActivity.class)
                .putExtra("EXTRA_NAME", "月球石");
        Activity info = Robolectric.buildActivity(GarbageClassGuideInfoActivity.class, open).setup().get();
        assertTrue(waitUntil(() -> "未找到该物品".equals(ShadowToast.getTextOfLatestToast()), 10000));
        info.findViewById(R.id.agree_iv).performClick();
        AppTestSupport.settle(600); // the click debounce lets one tap through at a time
        info.findViewById(R.id.sugguest_tv).performClick();
        AppTestSupport.settle(600);
        assertFalse(info.isFinishing());
    }

    @Test
    public void searchByVoiceFillsTheTextSearch() throws Exception {
        GarbageClassGuideActivity search = openSearch();
        AppTestSupport.settle(600);
        search.findViewById(R.id.search_voice_iv).performClick();
        Activity voice = AppTestSupport.startNext(search);
        shadowOf(voice.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        View button = voice.findViewById(R.id.voice_btn);
        // a tap too short to record anything is refused
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(waitUntil(() -> "录音异常，请重新录制.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        for (File old : voice.getExternalFilesDir(Environment.DIRECTORY_MUSIC).listFiles((d, n) -> n.endsWith(".mp3"))) {
            old.delete();
        }
        // a recording the server cannot make out shows the server's message
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppTestSupport.settle(300);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(waitUntil(() -> "未识别到语音内容".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // hold the button, speak, release: the recorder stand-in writes the recording; what the
        // user said is put into the encoded file before the app hands it on
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppTestSupport.settle(300);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        File[] recorded = voice.getExternalFilesDir(Environment.DIRECTORY_MUSIC).listFiles((d, n) -> n.endsWith(".mp3"));
        assertEquals(1, recorded.length);
        Files.write(recorded[0].toPath(), "塑料瓶".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);

        assertTrue(waitUntil(voice::isFinishing, 10000));
        RecyclerView results = search.findViewById(R.id.keyword_list_view);
        assertTrue(waitUntil(() -> results.getVisibility() == View.VISIBLE, 10000));
        assertEquals("塑料瓶", ((EditText) search.findViewById(R.id.index_search_et)).getText().toString());
        assertEquals("[塑料瓶]", names(results));
    }

    @Test
    public void searchByPhotoSearchesTheRecognisedName() throws Exception {
        GarbageClassGuideActivity search = openSearch();
        AppTestSupport.settle(600);
        search.findViewById(R.id.search_photo_iv).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        AppTestSupport.settle(600);
        assertTrue(Views.clickText(panel.getWindow().getDecorView(), search.getString(R.string.string_camera1)));
        Intent camera = shadowOf(search).getNextStartedActivityForResult().intent;

        // the camera takes the picture the test supplies and returns its path
        String path = camera.getStringExtra("photo_path");
        new File(path).getParentFile().mkdirs();
        // a picture over 5 MB is not sent
        Files.write(Paths.get(path), new byte[5 * 1024 * 1024 + 1]);
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo_path", path));
        assertEquals(search.getString(R.string.string_upload_image_to_large), ShadowToast.getTextOfLatestToast());
        // a picture the server cannot make out shows the server's message
        Files.write(Paths.get(path), "\u00ff\u00d8 一张照片".getBytes(StandardCharsets.UTF_8));
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo_path", path));
        assertTrue(waitUntil(() -> "未识别到图片内容".equals(ShadowToast.getTextOfLatestToast()), 10000));

        Files.write(Paths.get(path), "\u00ff\u00d8 一张果皮的照片".getBytes(StandardCharsets.UTF_8));
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo_path", path));

        RecyclerView results = search.findViewById(R.id.keyword_list_view);
        assertTrue(waitUntil(() -> results.getVisibility() == View.VISIBLE && !names(results).equals("[]"), 10000));
        assertEquals("果皮", ((EditText) search.findViewById(R.id.index_search_et)).getText().toString());
        assertEquals("[果皮]", names(results));
    }
}
