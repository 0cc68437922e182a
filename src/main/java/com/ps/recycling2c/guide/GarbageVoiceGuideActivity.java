/*
 * Runs a hold-to-talk voice search screen. Pressing the button starts an audio recording through
 * AudioGuideManager, and releasing it shows a loading dialog and stops the recording. The
 * recorder's onFinish callback then hands the file path to the presenter. The presenter reports
 * back through handleOnSuccess and handleOnFailed, keyed by a flag string. A recognition result is
 * posted as a search-keyword event and the screen closes, while a hot-word list fills a two-column
 * grid whose taps open the class guide page. Audio and storage permissions are requested at
 * creation, and again on a press made without them.
 */
package com.ps.recycling2c.guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventUtils;
import com.code.tool.utilsmodule.util.permission.PermissionCallback;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.HotkeyResp;
import com.ps.recycling2c.contract.CallbackView;
import com.ps.recycling2c.presenter.SearchPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.guide.adapter.HotKeyAdapter;
import com.ps.recycling2c.guide.audio.AudioGuideManager;
import com.ps.recycling2c.guide.audio.AudioRecordListener;

import java.io.File;
import java.util.List;

/**
 * Serves as the touch listener for the voice button, the permission callback, the presenter's view
 * and the recorder listener, so every flow ends in a callback on this one object.
 */
public class GarbageVoiceGuideActivity extends BaseActivity implements View.OnTouchListener, PermissionCallback, CallbackView.CallbackPresenter, AudioRecordListener {
    private CallbackView mPresenter;
    private AnimationDrawable anim;
    private AudioGuideManager mAudioGuideManager;
    /**
     * Set when a press finds permissions missing, so the matching release skips stopping a
     * recording that never began; startRecordVoiceView clears it.
     */
    private boolean isPermissonCheck;
    private HotKeyAdapter mHotKeyAdapter;
    private MediaPlayer mp;

    @BindView(R.id.voice_title_tv)
    TextView mVoiceTitleTv;
    @BindView(R.id.img_show)
    ImageView mVoiceImageShow;
    @BindView(R.id.voice_btn)
    ImageView mVoiceBtn;
    @BindView(R.id.voice_tips_tv)
    TextView mVoiceTipsTv;

    @BindView(R.id.hot_search_list)
    RecyclerView mHotSearchView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_garbage_voice_guide;
    }

    @Override
    protected String getTitleContent() {
        return "语音搜索";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        setupDividerLineVisible(Boolean.FALSE);
        hideTitleShadow();
        initView();
        // Created before the touch listener is attached below, because every press goes straight
        // to this manager.
        mAudioGuideManager = new AudioGuideManager(this, this);
        // The image's background must be an AnimationDrawable or this cast fails; it is the
        // indicator started and stopped together with recording.
        anim = (AnimationDrawable) mVoiceImageShow.getBackground();
        mPresenter = new SearchPresenter(this);
        // initView has already run, so the adapter exists before any hot-word list reaches
        // handleOnSuccess.
        mPresenter.loadCallback();
        mVoiceBtn.setOnTouchListener(this);
        // Asks for permissions up front; below Android M initPermission requests nothing.
        initPermission();
    }

    private void initView() {
        mHotSearchView.setLayoutManager(new GridLayoutManager(this, 2));
        mHotKeyAdapter = new HotKeyAdapter();
        mHotSearchView.setAdapter(mHotKeyAdapter);
        mHotKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap opens the guide page with the tapped item's word passed as EXTRA_NAME.
                HotkeyResp hotkeyResp = (HotkeyResp) adapter.getItem(position);
                Intent intent = new Intent(GarbageVoiceGuideActivity.this, GarbageClassGuideInfoActivity.class);
                intent.putExtra("EXTRA_NAME", hotkeyResp.getWord());
                ActivityUtils.startActivity(GarbageVoiceGuideActivity.this, intent, false);
            }
        });
    }

    /**
     * Passing false also tells the recorder to stop; the recorder callbacks pass true, so only the
     * views return to the idle prompt.
     */
    private void stopRecordVoiceView(boolean isNeedStop) {
        anim.stop();
        mVoiceTitleTv.setVisibility(View.GONE);
        mVoiceImageShow.setVisibility(View.GONE);
        mVoiceTipsTv.setText("按住说话");
        if (!isNeedStop)
            mAudioGuideManager.stopRecord();
    }

    private void startRecordVoiceView() {
        // Clears the permission flag first, so the following release is handled as a real stop.
        isPermissonCheck = false;
        anim.start();
        mVoiceTitleTv.setVisibility(View.VISIBLE);
        mVoiceImageShow.setVisibility(View.VISIBLE);
        mVoiceTipsTv.setText("松开识别");
        mAudioGuideManager.startRecord();
    }

    @Override
    public void handleOnSuccess(Object t, String flag) {
        // Results are routed by flag: a recognized keyword is broadcast through EventUtils and the
        // screen closes, while a hot-word list replaces the adapter's data.
        switch (flag) {
            case "FLAG_RECOGNITION_RECORD":
                EventUtils.post("EVENT_NOTIFY_SEARCH_KEYWORD_KEY", (String) t);
                finish();
                break;
            case "FLAG_QUERY_TOP_10_HOT_WORD":
                List<HotkeyResp> hotkeyRespList = (List<HotkeyResp>) t;
                mHotKeyAdapter.setNewData(hotkeyRespList);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleOnFailed(String msg_cn, String msg_en, String flag) {
        // Both toasts can appear together: the network notice and, for a failed recognition, the
        // presenter's msg_en text.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, "连接失败，请检查网络后再试.");
        }
        switch (flag) {
            case "FLAG_RECOGNITION_RECORD":
                ToastUtils.showToast(this, msg_en);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked and then cleared, so the presenter's teardown runs only once.
        if (mPresenter != null) {
            mPresenter.onDestroy2();
            mPresenter = null;
        }
    }

    // Hold the button to record; releasing or cancelling stops and starts recognition
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventId = event.getAction();
        switch (eventId) {
            case MotionEvent.ACTION_DOWN: {
                // Without all three permissions, the press requests them instead of recording and
                // sets isPermissonCheck.
                if (checkLocationPermission()) {
                    startRecordVoiceView();
                } else {
                    isPermissonCheck = true;
                    initPermission();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release that follows a permission request has no recording to stop.
                if (isPermissonCheck) {
                    break;
                }
                // The loading dialog covers the stop and the recognition; onFinish checks the same
                // state, so a second dialog is not stacked.
                if (!LoadingUtils.isLoadingShowing()) {
                    LoadingUtils.showLoading(getContext(), "识别中,请稍后.", false);
                }
                stopRecordVoiceView(false);
                break;
            }
            default:
                break;
        }
        // Returning true consumes the down event, which is what delivers the later up or cancel to
        // this listener.
        return true;
    }

    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 9 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    9);
        }
    }

    private File file;

    @Override
    public void onFinish(File obtainedFile) {
        if (!LoadingUtils.isLoadingShowing()) {
            LoadingUtils.showLoading(getContext(), "识别中,请稍后.", false);
        }
        stopRecordVoiceView(true);
        if (obtainedFile != null) {
            file = obtainedFile;
            if (file.length() > 0) {
                mPresenter.showCallbackWarn(file.getPath());
            } else {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(this, "录音异常，请重新录制.");
            }
        } else {
            LoadingUtils.dismissLoading();
        }
    }

    @Override
    public void onException(int type, String msg) {
        LoadingUtils.dismissLoading();
        ToastUtils.showToast(this, "录音异常,请重新录制.");
        // Resets the views to idle without asking the recorder to stop.
        stopRecordVoiceView(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length <= 0 || grantResults == null || grantResults.length <= 0) {
            return;
        }
        switch (requestCode) {
            case 9:
                // Only grantResults[0], the RECORD_AUDIO entry, is checked. When it is denied and
                // no rationale is to be shown, the system won't prompt again, so the app settings
                // page opens instead.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    PermissionUtils2.openAppSettings(this, 7);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionPass() {

    }

    /**
     * True only when audio recording and both storage permissions are all granted.
     */
    public boolean checkLocationPermission() {
        int granted2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        int granted3 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int granted4 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (granted2 == PackageManager.PERMISSION_GRANTED &&
                granted3 == PackageManager.PERMISSION_GRANTED &&
                granted4 == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onPermissionDeny(List<String> grantedPermissions, List<String> deniedPermissions) {
        // A denial list containing RECORD_AUDIO shows a toast; any other outcome, including a null
        // list, starts recording.
        if (deniedPermissions != null && deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            ToastUtils.showToast(this, "您的录音权限拒绝了");
        } else {
            startRecordVoiceView();
        }
    }

    @Override
    public Context getContext() {
        // Supplies the context that LoadingUtils uses for its dialogs.
        return this;
    }

}
