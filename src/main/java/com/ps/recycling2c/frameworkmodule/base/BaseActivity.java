/*
 * Builds every page inside one shared frame. onCreate inflates the base layout and looks up its
 * title bar, spacer, divider, shadow, content, exception and loading views. It then inflates the
 * subclass layout into the content area and binds ButterKnife and EventBus; onDestroy releases
 * both. The status methods only toggle the visibility of the content, loading and exception views,
 * and emptyStatus records whether no-data or error was shown last. onResume calls
 * UpdateHelper.resumeInstall unless setAutoCheckUpdate(false) was called, and the status-bar
 * helpers change window flags and the spacer's height.
 */
package com.ps.recycling2c.frameworkmodule.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：标题栏、状态栏占位、内容区，以及加载中、出错、无数据几种状态。
 * 子类给出 getLayoutID 和 getTitleContent，内容布局放进内容区。
 */
public abstract class BaseActivity extends AppCompatActivity
        implements TitleBar.OnBackButtonClickListener, ExceptionView.OnExceptionAllViewClickListener {

    /**
     * Same object as this, kept so that anonymous inner classes in subclasses can reach the
     * activity as a Context.
     */
    protected Context mContext;
    protected ViewGroup mRootLayout;
    protected TitleBar mTitleBar;

    private View statusBarView;
    private View dividerLine;
    private View titleShadow;
    private FrameLayout contentLayout;
    private View contentView;
    private ExceptionView exceptionView;
    private View loadingView;
    /**
     * True only after showNoDataStatus; showErrorStatus and showContentView reset it to false.
     */
    private boolean emptyStatus = false;
    /**
     * Read on every onResume and defaults to true.
     */
    private boolean autoCheckUpdate = true;
    /**
     * Null until onCreate binds, so onDestroy checks it in case onCreate never reached the
     * binding.
     */
    private Unbinder unbinder;

    /**
     * 内容布局，0 表示没有
     */
    protected abstract int getLayoutID();

    /**
     * 标题栏文字
     */
    protected abstract String getTitleContent();

    /**
     * Runs before super.onCreate, where window features must be requested.
     */
    protected void initParentWindowFeature() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initParentWindowFeature();
        super.onCreate(savedInstanceState);
        mContext = this;
        // Calls super.setContentView so the base frame is installed directly. Subclasses supply
        // their content through getLayoutID rather than by calling setContentView.
        super.setContentView(R.layout.base_activity_layout);
        mRootLayout = (ViewGroup) findViewById(R.id.base_root_layout);
        statusBarView = findViewById(R.id.base_status_bar_view);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        titleShadow = findViewById(R.id.v_base_common_shadow);
        dividerLine = findViewById(R.id.base_divider_line);
        contentLayout = (FrameLayout) findViewById(R.id.base_content_layout);
        exceptionView = (ExceptionView) findViewById(R.id.base_exception_view);
        loadingView = findViewById(R.id.base_loading_view);

        // getTitleContent is called inside onCreate, so a subclass must return its title without
        // relying on fields it sets later in its own onCreate.
        mTitleBar.setTitle(getTitleContent());
        mTitleBar.setOnBackButtonClickListener(this);
        exceptionView.setOnExceptionAllViewClickListener(this);
        // getLayoutID is called twice, so it must return the same id each time. Returning 0 leaves
        // contentView null, and the visibility methods check for that.
        if (getLayoutID() != 0) {
            // Inflates with attachToRoot false so the content layout's params apply. The view is
            // then added at index 0, so it sits beneath any views the base layout already placed
            // in the content area.
            contentView = getLayoutInflater().inflate(getLayoutID(), contentLayout, false);
            contentLayout.addView(contentView, 0);
        }
        // Binding comes after the content is added, so @BindView fields in the subclass layout can
        // resolve.
        unbinder = ButterKnife.bind(this);
        // The check avoids EventBus's exception on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A forced update downloaded earlier is offered again whenever a page comes back.
        if (autoCheckUpdate) {
            UpdateHelper.resumeInstall(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches a page being destroyed.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * EventBus 消息，在主线程收到
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
    }

    /**
     * Returns the activity itself, the same object as mContext.
     */
    public Context getContext() {
        return this;
    }

    public View getRootView() {
        return mRootLayout;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public ExceptionView getExceptionView() {
        return exceptionView;
    }

    /**
     * 标题栏返回键
     */
    @Override
    public void onBackButtonClick() {
        // Calls finish directly instead of onBackPressed, so a subclass's onBackPressed override
        // is skipped unless the subclass overrides this method too.
        finish();
    }

    /**
     * 出错或无数据时点击页面
     */
    @Override
    public void onExceptionAllViewClick() {
    }

    /**
     * Takes effect from the next onResume, so calling it in onCreate already covers the first
     * resume.
     */
    public void setAutoCheckUpdate(boolean autoCheckUpdate) {
        this.autoCheckUpdate = autoCheckUpdate;
    }

    /**
     * The shadow follows the title bar. The divider line is separate and is set by
     * setupDividerLineVisible.
     */
    public void setTitleBarVisible(boolean visible) {
        mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 不要标题栏：标题栏、阴影和分割线都隐藏
     */
    public void setupHideTitleBar() {
        setTitleBarVisible(false);
        setupDividerLineVisible(false);
    }

    public void hideTitleShadow() {
        titleShadow.setVisibility(View.GONE);
    }

    public void setupDividerLineVisible(boolean visible) {
        dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 状态栏高度的占位 view，背景为 drawableRes（0 不设背景）
     */
    public void setupStatusBarHeightView(boolean visible, int drawableRes) {
        // The spacer's height is recomputed from StatusBarUtil on every call. With drawableRes 0,
        // whatever background was set earlier stays.
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(lp);
        if (drawableRes != 0) {
            statusBarView.setBackgroundResource(drawableRes);
        }
        statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * @param immersive 内容延伸到状态栏下面
     * @param color     状态栏颜色
     * @param darkText  状态栏文字和图标用深色
     */
    public void setImmersiveStatusBar(boolean immersive, int color, boolean darkText) {
        // Clears translucent status first, because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and
        // setStatusBarColor have no visible effect while that flag is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        // The result replaces the decor view's system UI flags wholesale, so any flags set earlier
        // are dropped. Example: immersive false and darkText true on API 23 give only
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Below API 23, darkText is ignored and the flags stay at
        // 0.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (immersive) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the
            // insets steady while the bars show and hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 白色状态栏、深色文字，内容在状态栏下方
     */
    public void setupCommonStatusBar() {
        setImmersiveStatusBar(false, Color.WHITE, true);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public void setupTranslucentStatusBar() {
        setImmersiveStatusBar(true, Color.TRANSPARENT, false);
    }

    public void setupTranslucentNavigation() {
        // The flag is only ever added here; nothing in this class clears it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public void showStatusBar(boolean show) {
        // FLAG_FULLSCREEN hides the status bar at window level, independent of the system UI flags
        // set in setImmersiveStatusBar.
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        // The fragment is tagged with its simple class name, so findFragmentByTag can find it
        // under that name. commitAllowingStateLoss avoids the exception after onSaveInstanceState,
        // at the cost of losing the change if state is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * 页面内的加载中
     */
    public void startBackgroundLoading() {
        // Hides the exception view but leaves the content view's visibility as it was.
        exceptionView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 浮在页面上的加载框
     */
    public void startFloatLoading() {
        LoadingUtils.showLoading(this);
    }

    /**
     * 结束两种加载中
     */
    public void endBackgroundLoading() {
        // Leaves the content and exception views untouched; callers such as showContentView and
        // showStatus set those themselves.
        loadingView.setVisibility(View.GONE);
        LoadingUtils.dismissLoading();
    }

    public void showContentView() {
        // Clears the no-data flag first, so isEmptyStatus reports false from here on.
        emptyStatus = false;
        endBackgroundLoading();
        exceptionView.setVisibility(View.GONE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hideContentView() {
        // Does nothing when getLayoutID returned 0.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 出错状态：隐藏内容，显示提示和图标（0 不设图标）
     */
    public void showErrorStatus(String errMsg, int iconRes) {
        // emptyStatus is cleared after showStatus, so isEmptyStatus turns false for an error even
        // if no-data was shown before.
        showStatus(errMsg, iconRes);
        emptyStatus = false;
    }

    public void showWifiErrorStatus() {
        // Shows the no-wifi text and icon through the error path, so emptyStatus stays false.
        showErrorStatus(ResourceUtils.getString2(R.string.string_no_wifi), R.drawable.icon_no_wifi);
    }

    /**
     * 无数据状态：隐藏内容，显示提示和图标（0 不设图标）
     */
    public void showNoDataStatus(String msg, int iconRes) {
        showStatus(msg, iconRes);
        // Set after showStatus has made the exception view visible, which isEmptyStatus also
        // requires.
        emptyStatus = true;
    }

    /**
     * Whether the page currently shows the no-data status.
     */
    public boolean isEmptyStatus() {
        // Both conditions are needed. startBackgroundLoading hides the exception view without
        // clearing the flag, so during a reload after no-data this returns false.
        return emptyStatus && exceptionView.getVisibility() == View.VISIBLE;
    }

    private void showStatus(String msg, int iconRes) {
        // Ends both kinds of loading first, so a status shown in the middle of a request replaces
        // the spinner.
        endBackgroundLoading();
        hideContentView();
        // A null message shows as an empty tip. An iconRes of 0 keeps the icon the exception view
        // already had, so an earlier error icon can carry over into a no-data state.
        exceptionView.setTip(msg == null ? "" : msg);
        if (iconRes != 0) {
            exceptionView.setIconRes(iconRes);
        }
        exceptionView.setVisibility(View.VISIBLE);
    }
}
