/*
 * Shows a full-screen bottom panel where the user sets, checks or resets a gesture pattern, driven
 * by the MaterialLockView callbacks. onPatternDetected sends a finished pattern either to the
 * two-step set-up (draw, then confirm) or to a comparison with the AES-decrypted value stored
 * under the hashed user key. A correct pattern in reset mode switches the mode to SET_UP and
 * rebuilds the same panel in place. Outcomes are reported by posting LockViewEventKey events, and
 * onPanelShow/onPanelHide keep LockViewHelper's locked flag in step with visibility.
 */
package com.ps.recycling2c.frameworkmodule.widget.lockview;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.CryptoUtils;
import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.crypto.AesTool;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.widget.AlphaTextView;
import com.code.tool.utilsmodule.widget.CircleView;
import com.code.tool.utilsmodule.widget.MaterialLockView;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.ps.recycling2c.frameworkmodule.R;

import java.util.List;

/**
 * 弹出-手势密码板块
 */

public class LockViewPanel extends BasePanel implements MaterialLockView.OnPatternListener, TitleBar.OnBackButtonClickListener, BasePanel.OnPanelListener {

    /**
     * 总的错误次数
     */
    private static final int TOTAL_WRONG = 5;
    /**
     * 提示语中剩余重试次数的占位符
     */
    private static final String HOLDER_COUNT = "#count#";
    private MaterialLockView mLockView;
    private ImageView mLogoView;
    private AlphaTextView mForgetButton;
    private AlphaTextView mChangeAccountButton;
    private TextView mTipText;
    private LinearLayout mTipDotsLayout;
    private LinearLayout mForgetChangeLayout;
    /**
     * Nine preview dots that mirror the grid during the first set-up draw; Cell.getIndex is used
     * directly as the array index.
     */
    private CircleView[] mTipDots;
    private TextView mUserNameView;
    private TitleBar mTitleBar;

    /**
     * 手势密码模式
     */
    private LockViewMode mLockMode;

    /**
     * 是否允许手机的返回键
     */
    private boolean mEnableBack = false;

    /**
     * 执行手势密码的加解密工具
     */
    private AesTool mAESTool;

    /**
     * 手势密码的首次编辑
     */
    private String mPattern = null;

    /**
     * Wrong check attempts on this panel instance; it is never reset here, and reaching
     * TOTAL_WRONG closes the panel.
     */
    private int mFailCount = 0;

    /**
     * Clears the drawn pattern; setupDelayClear schedules it one second after an error, and
     * onPatternStart cancels it when a new draw begins.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mLockView.clearPattern();
        }
    };

    /**
     * initView must run before setupLockViewByMode, which reads the views it looks up; the AES
     * tool is only needed once a pattern is detected.
     */
    public LockViewPanel(Context context, LockViewParams param) {
        super(context);

        mTipDots = new CircleView[9];
        mLockMode = param.mShowMode;
        mEnableBack = param.enableBack;
        initView();
        setupLockViewByMode();
        setAnimation(R.style.SlideBottomTopAnimAlphaOut);
        mAESTool = new AesTool();
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

    @Override
    protected View onCreateContentView() {
        return View.inflate(mContext, R.layout.lock_view_layout, null);
    }

    /**
     * Looks up the child views of the inflated layout and wires the forget and change-account
     * buttons; the ids circle1 to circle9 fill mTipDots[0] to mTipDots[8] in order.
     */
    private void initView() {
        mLogoView = (ImageView) mContentView.findViewById(R.id.lock_logo_view);

        mLockView = (MaterialLockView) mContentView.findViewById(R.id.material_lock_pattern);
        mLockView.setOnPatternListener(this);
        mLockView.prepare();

        mTipText = (TextView) mContentView.findViewById(R.id.material_lock_tip);
        mForgetButton = (AlphaTextView) mContentView.findViewById(R.id.material_lock_forget);
        mForgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleOnClickForgetButton();
            }
        });

        mChangeAccountButton = (AlphaTextView) mContentView.findViewById(R.id.material_lock_change_account);
        mChangeAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleOnClickChangeAccountButton();
            }
        });

        mForgetChangeLayout = (LinearLayout) mContentView.findViewById(R.id.lock_forget_and_change_layout);

        mTipDotsLayout = (LinearLayout) mContentView.findViewById(R.id.material_lock_grid);
        mTipDots[0] = (CircleView) mContentView.findViewById(R.id.circle1);
        mTipDots[1] = (CircleView) mContentView.findViewById(R.id.circle2);
        mTipDots[2] = (CircleView) mContentView.findViewById(R.id.circle3);
        mTipDots[3] = (CircleView) mContentView.findViewById(R.id.circle4);
        mTipDots[4] = (CircleView) mContentView.findViewById(R.id.circle5);
        mTipDots[5] = (CircleView) mContentView.findViewById(R.id.circle6);
        mTipDots[6] = (CircleView) mContentView.findViewById(R.id.circle7);
        mTipDots[7] = (CircleView) mContentView.findViewById(R.id.circle8);
        mTipDots[8] = (CircleView) mContentView.findViewById(R.id.circle9);

        mUserNameView = (TextView) mContentView.findViewById(R.id.user_real_name);
        mTitleBar = (TitleBar) mContentView.findViewById(R.id.title_bar);
    }

    /**
     * Posts the account-change event and closes; unlike forget, the saved pattern is left as it
     * is.
     */
    private void handleOnClickChangeAccountButton() {
        EventPoster.post(LockViewEventKey.KEY_LOCK_CLICK_CHANGE_ACCOUNT);
        doCloseLockView();
    }

    /**
     * Starts set-up over by dropping the first draw held in mPattern and emptying every preview
     * dot, so the next draw is treated as the first one.
     */
    private void handleOnClickResetButton() {
        setupNormalTip(ResourceUtils.getString2(R.string.material_lock_tips));
        mLockView.clearPattern();
        mPattern = null;
        for (CircleView dot : mTipDots) {
            dot.setFill(false);
        }
    }

    private void setupTip(String text, int color) {
        mTipText.setTextColor(color);
        mTipText.setText(text);
    }

    private void setupNormalTip(String text) {
        setupTip(text, ResourceUtils.getColor(R.color.common_color_697D91));
    }

    private void setupErrorTip(String text) {
        setupTip(text, ResourceUtils.getColor(R.color.common_color_EB6437));
    }

    /**
     * Overwrites the saved pattern for the current user with an empty string rather than removing
     * the entry.
     */
    private void doClearLockViewPassword() {
        SpUtil.putString2(tryGetLockPasswordSaveKey(), "");
    }

    /**
     * Clears the saved pattern before posting, so it is already gone when the forget event goes
     * out.
     */
    private void handleOnClickForgetButton() {
        doClearLockViewPassword();
        EventPoster.post(
                LockViewEventKey.KEY_CLICK_FORGET_LOCK_PASSWORD);
        doCloseLockView();
    }

    /**
     * Applies the mode to the views: the title bar shows only in SET_UP or RESET, the preview dots
     * only in SET_UP, and the forget/change-account row and logo only outside SET_UP. The redraw
     * button starts hidden and appears after the first set-up draw. This runs again whenever the
     * mode switches to SET_UP, so each step here must be safe to repeat.
     */
    private void setupLockViewByMode() {
        boolean isSetupLock = (mLockMode == LockViewMode.SET_UP);
        boolean isResetLock = (mLockMode == LockViewMode.RESET);
        if (mTitleBar != null) {
            mTitleBar.setOnBackButtonClickListener(this);
            mTitleBar.setVisibility(isSetupLock || isResetLock ? View.VISIBLE : View.INVISIBLE);
            mTitleBar.setRightButtonTextColor(R.color.common_color_5932EA);
            mTitleBar.setRightButtonText(ResourceUtils.getString2(R.string.material_lock_redraw));
            mTitleBar.setShowRightButton(false);
            mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    handleOnClickResetButton();
                }
            });
        }
        setupUserInfo(isSetupLock);
        mTipDotsLayout.setVisibility(isSetupLock ? View.VISIBLE : View.GONE);
        mForgetChangeLayout.setVisibility(isSetupLock ? View.GONE : View.VISIBLE);
        mLogoView.setVisibility(isSetupLock ? View.GONE : View.VISIBLE);
        if (!isSetupLock) {
            setCorrectDisplayMode(ResourceUtils.getString2(R.string.material_lock_tips0));
        } else {
            setCorrectDisplayMode(ResourceUtils.getString2(R.string.material_lock_tips));
        }
        setPanelListener(this);
    }

    /**
     * Set-up shows a bold title; the other modes greet the user with the masked phone from
     * LockViewHelper, in normal weight and with a different top-margin resource.
     */
    private void setupUserInfo(boolean isSetupLock) {
        TextPaint tp = mUserNameView.getPaint();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mUserNameView.getLayoutParams();
        String text;
        if (isSetupLock) {
            text = ResourceUtils.getString2(R.string.material_lock_set_title);
            mUserNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_18);
            mUserNameView.setLayoutParams(layoutParams);
            tp.setFakeBoldText(true);
        } else {
            text = ResourceUtils.getString2(R.string.string_lock_hello) + PhoneUtils.maskPhone(
                    LockViewHelper.getInstance().tryGetUserPhone());
            mUserNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
            layoutParams.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_25);
            mUserNameView.setLayoutParams(layoutParams);
            tp.setFakeBoldText(false);
        }
        mUserNameView.setText(text);
    }

    /**
     * With back disabled the panel stays open and only posts close_app; otherwise it closes like
     * any other exit.
     */
    private void handleOnClickBackButton() {
        if (!mEnableBack) {
            EventPoster.post("close_app");
            return;
        }
        doCloseLockView();
    }

    /**
     * Every closing path goes through here, so KEY_LOCK_CLOSED always follows any more specific
     * event posted just before it.
     */
    private void doCloseLockView() {
        hidePanel();
        EventPoster.post(LockViewEventKey.KEY_LOCK_CLOSED);
    }

    private void handleOnCheckFailedOverFiveCounts() {
        ToastUtils.show(mContext, R.string.material_lock_error_double);
        // 关闭手势密码的页面
        EventPoster.post(LockViewEventKey.KEY_CHECK_LOCK_FAILED);
        doCloseLockView();
    }

    /**
     * In RESET mode a correct pattern does not close the panel or post success; it turns the panel
     * into SET_UP so the user draws a new pattern.
     */
    private void handleOnCheckLockViewPasswordSuccess() {
        if (mLockMode == LockViewMode.RESET) {
            // 重设密码
            mLockMode = LockViewMode.SET_UP;
            handleOnClickResetButton();
            setupLockViewByMode();
            return;
        }
        EventPoster.post(LockViewEventKey.KEY_CHECK_LOCK_SUCCESS);
        doCloseLockView();
    }

    /**
     * Example: after the 2nd wrong draw the tip shows 5 - 2 = 3 retries left; the 5th wrong draw
     * closes the panel instead of showing 0.
     */
    private void handleOnCheckLockViewPasswordFailed() {
        mFailCount++;
        // 错误次数
        if (mFailCount == TOTAL_WRONG) {
            handleOnCheckFailedOverFiveCounts();
            return;
        }
        // 不足5次
        setErrorDisplayMode(ResourceUtils.getString2(R.string.material_lock_error).replace(HOLDER_COUNT,
                StringUtils.toText(TOTAL_WRONG - mFailCount)));
        setupDelayClear();
    }

    private void setupDelayClear() {
        // Clears the pattern 1000 ms later, so the error state stays visible for a moment before
        // the grid resets.
        AsyncTasks.AsyncExecutor.schedule(2, mRunnable, 1000L);
    }

    @Override
    public void onPatternStart() {
        // Cancels any pending clear so it cannot wipe the pattern now being drawn.
        AsyncTasks.AsyncExecutor.cancel(mRunnable);
        // Dots reset only while no first draw is held; while confirming, mPattern is set and the
        // dots keep showing the first shape.
        if (TextUtils.isEmpty(mPattern)) {
            for (CircleView mTipDot : mTipDots) {
                mTipDot.setFill(false);
            }
        }
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<MaterialLockView.Cell> pattern, String patternMd5) {
        // The preview follows only the first draw; the confirming draw leaves the dots unchanged.
        if (TextUtils.isEmpty(mPattern)) {
            for (MaterialLockView.Cell pa : pattern) {
                CircleView circle = mTipDots[pa.getIndex()];
                if (!circle.isFill()) {
                    circle.setFill(true);
                }
            }
        }
    }

    @Override
    public void setOnPanelCancelListener(BasePanel.OnPanelCancelListener listener) {
        super.setOnPanelCancelListener(listener);
    }

    @Override
    public void onPatternDetected(List<MaterialLockView.Cell> pattern, String patternMd5) {
        // Patterns of fewer than four cells are rejected in every mode and do not count as a
        // failed check; a three-cell draw only shows the tip and clears after a second.
        if (pattern.size() < 4) {
            setErrorDisplayMode(ResourceUtils.getString2(R.string.material_lock_tips2));
            setupDelayClear();
            return;
        }
        if (mLockMode == LockViewMode.SET_UP) {
            handleOnSetupLockViewPassword(patternMd5);
            return;
        }
        handleOnCheckLockViewPassword(patternMd5);
    }

    /**
     * Decrypts the value stored under the hashed user key and compares it with the patternMd5
     * string reported by the lock view.
     */
    private void handleOnCheckLockViewPassword(String patternMd5) {
        String encryptedPassword = SpUtil.getString3(tryGetLockPasswordSaveKey());
        String checkPassword = mAESTool.decrypt(encryptedPassword);
        // 保存的密码无法取出时视为已失效，重新设置
        if (StringUtils.isEmpty(checkPassword)) {
            ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_lock_password_is_overdue));
            handleOnResetLockViewPassword();
            return;
        }
        // 与保存的手势密码比较
        if (!StringUtils.isEmpty(patternMd5) && patternMd5.equals(checkPassword)) {
            handleOnCheckLockViewPasswordSuccess();
            return;
        }
        handleOnCheckLockViewPasswordFailed();
    }

    /**
     * Uses the same in-place switch to SET_UP as a successful RESET check, here because no saved
     * pattern could be decrypted.
     */
    private void handleOnResetLockViewPassword() {
        mLockMode = LockViewMode.SET_UP;
        handleOnClickResetButton();
        setupLockViewByMode();
    }

    /**
     * Two-step set-up: the first draw is held in mPattern and the redraw button appears. A second
     * draw must give the same string; if it does not, the error shows and mPattern is kept so the
     * user can confirm again.
     */
    private void handleOnSetupLockViewPassword(String patternMd5) {
        //记录第一次手势路径
        if (TextUtils.isEmpty(mPattern)) {
            mPattern = patternMd5;
            setupNormalTip(ResourceUtils.getString2(R.string.material_lock_tips3));
            mLockView.clearPattern();
            mTitleBar.setShowRightButton(true);
        } else {            //与第一次手势路径进行比较

            if (!mPattern.equals(patternMd5)) {
                setErrorDisplayMode(ResourceUtils.getString2(R.string.material_lock_tips4));
                setupDelayClear();
            } else {
                handleOnEncryptLockPattern(mPattern);
            }
        }
    }

    /**
     * mPattern is reused to hold the encrypted value; a null result aborts set-up and closes
     * without storing anything.
     */
    private void handleOnEncryptLockPattern(String pattern) {
        mPattern = mAESTool.encrypt(pattern);
        if (mPattern == null) {
            ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_lock_password_set_up_failed));
            doCloseLockView();
            return;
        }
        //加密成功
        setCorrectDisplayMode("");
        // Stored under the same key that LockViewHelper.doIsSetupByCurrentUser reads.
        SpUtil.putString2(tryGetLockPasswordSaveKey(), mPattern);

        EventPoster.post(LockViewEventKey.KEY_SET_UP_LOCK_SUCCESS);
        ToastUtils.show(mContext, R.string.material_lock_set_success);
        doCloseLockView();
    }

    /**
     * Hash of the user phone joined with ENCODE_KEY; it must match the derivation in
     * LockViewHelper, or saved patterns will not be found.
     */
    private String tryGetLockPasswordSaveKey() {
        return CryptoUtils.hash(LockViewHelper.getInstance().tryGetUserPhone() + LockViewHelper.ENCODE_KEY);
    }

    private void setCorrectDisplayMode(String note) {
        mLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
        setupNormalTip(note);
    }

    private void setErrorDisplayMode(String note) {
        mLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
        setupErrorTip(note);
    }

    @Override
    public void onBackButtonClick() {
        handleOnClickBackButton();
    }

    /**
     * The hardware back key and the title-bar back button share the same handling.
     */
    @Override
    protected boolean onBackPressed() {
        handleOnClickBackButton();
        return false;
    }

    /**
     * Keeps LockViewHelper's locked flag true while the panel is visible, so it will not open a
     * second check or reset panel.
     */
    @Override
    public void onPanelShow() {
        LockViewHelper.getInstance().setupLocked(true);
    }

    @Override
    public void onPanelHide() {
        LockViewHelper.getInstance().setupLocked(false);
    }
}
