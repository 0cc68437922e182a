/*
 * Base fragment that shows a RecyclerView inside a refresh layout and fills it with the adapter a
 * subclass returns from createAdapter. initViews reads optional flags from the arguments, looks up
 * the views, wires the refresh listener and turns off change animations. It then applies the flags
 * and calls onLoadError, which installs the layout manager, the adapter and an item decoration.
 * The decoration asks the adapter for the form item that matches each row's data type, so each
 * form item decides its own offsets and drawing. The remaining methods post work to the list's
 * queue, show message dialogs and toasts, and finish the host activity.
 */
package com.ps.recycling2c.angcyo.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.ListUtil;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

/**
 * 简单的包含recycler的Fragment
 */

public abstract class BaseRecyclerFragment extends BaseFragment implements RefreshLayout.OnRefreshListener {
    public static final String KEY_ARGS = "key_args";

    public static final String KEY_SHOW_TITLE_BAR = "key_show_title_bar";

    /**
     * 不包含刷新的Fragment
     */
    public static final String KEY_NO_REFRESH = "key_no_refresh";

    /**
     * 无刷新效果,却使用刷新布局的Fragment
     */
    public static final String KEY_NO_REFRESH_EFFECT = "key_no_refresh_effect";

    /**
     * Assigned in both onAttach overloads.
     */
    protected Context context;

    /**
     * Only the Activity overload of onAttach assigns this, and finishActivity and finishWithResult
     * do nothing while it is null.
     */
    protected Activity activity;

    /**
     * 是否显示标题栏
     */
    protected boolean showTitleBar = true;
    /**
     * 是否包含刷新
     */
    protected boolean noRefresh = false;
    /**
     * 无刷新效果
     */
    protected boolean noRefreshEffect = false;

    /**
     * These view fields stay null until initViews runs, which is why the posting and decoration
     * helpers check recyclerView first.
     */
    protected RBaseViewHolder viewHolder;
    protected FrameLayout rootLayout2;
    protected RecyclerView recyclerView;
    protected RefreshLayout refreshLayout;
    protected RMultipleItemAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;

    }

    @Override
    protected int getLayoutID() {
        return R.layout.base_recycler_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // Each key falls back to the field's current value, so a missing key keeps true, false
            // and false respectively.
            showTitleBar = args.getBoolean(KEY_SHOW_TITLE_BAR, showTitleBar);
            noRefresh = args.getBoolean(KEY_NO_REFRESH, noRefresh);
            noRefreshEffect = args.getBoolean(KEY_NO_REFRESH_EFFECT, noRefreshEffect);
        }

        viewHolder = new RBaseViewHolder(view);
        rootLayout2 = (FrameLayout) viewHolder.findView(R.id.base_recycler_root_layout);
        recyclerView = (RecyclerView) viewHolder.findView(R.id.base_recycler_view);
        refreshLayout = (RefreshLayout) viewHolder.findView(R.id.base_refresh_layout);

        // Pull-to-refresh calls this fragment's onRefresh, which does nothing unless a subclass
        // overrides it.
        refreshLayout.setOnRefreshListener(this);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Without change animations, notifyItemChanged redraws a row in place instead of
        // cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        if (!showTitleBar) {
            hideTitleBarAndRefresh();
        }

        if (noRefresh) {
            // With an empty View as header, a pull shows nothing, and overscroll on the list is
            // switched off as well.
            refreshLayout.setHeaderView(new View(context));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        if (noRefreshEffect) {
            // Disabling the layout stops refresh gestures entirely.
            refreshLayout.setEnabled(false);
        }

        // onLoadError is what sets up the list, so an override must call through to it or the list
        // gets no adapter.
        onLoadError();
    }

    protected void onLoadError() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // createAdapter must return a non-null adapter, and init() runs before it is attached to
        // the list.
        adapter = createAdapter();
        adapter.init();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RExItemDecoration(new RExItemDecoration.ItemDecorator() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int adapterPosition, int itemCount) {
                // Rows at or past the data size are skipped; with 3 items, position 3 gets no
                // offsets.
                if (adapter != null && ListUtil.size(adapter.getData()) > adapterPosition) {
                    AdapterItem adapterItem = (AdapterItem) adapter.getData().get(adapterPosition);
                    // A null form item for the row's data type leaves the default empty offsets.
                    BaseFormItem baseFormItem = adapter.getFormItem(adapterItem.getItemDataType());
                    if (baseFormItem != null) {
                        baseFormItem.getItemOffsets(recyclerView.getLayoutManager(), adapterPosition, itemCount, outRect);
                    }
                }
            }

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull TextPaint paint, @NonNull View parent, @NonNull Rect
                    childRect, int childPosition, int adapterPosition) {
                if (adapter != null && ListUtil.size(adapter.getData()) > adapterPosition) {
                    AdapterItem adapterItem = (AdapterItem) adapter.getData().get(adapterPosition);
                    BaseFormItem baseFormItem = adapter.getFormItem(adapterItem.getItemDataType());
                    if (baseFormItem != null) {
                        // this is the anonymous ItemDecorator, handed to the form item together
                        // with the paint and the child's bounds.
                        baseFormItem.onItemDraw(this, canvas, paint, parent, childRect, childPosition, adapterPosition);
                    }
                }
            }
        }));
    }

    @Override
    public String getTitleContent() {
        return "";
    }

    /**
     * Called from initViews when KEY_SHOW_TITLE_BAR is false.
     */
    public void hideTitleBarAndRefresh() {
        //不需要通栏
        setupStatusBarHeightView(false);
        //不需要标题栏
        setTitleBarVisible(false);
        //不需要分割线
        setupDividerLineVisible(false);
    }

    @Override
    public void onRefresh() {

    }

    protected abstract RMultipleItemAdapter createAdapter();

    @Override
    public void onEvent(EventMessage message) {

    }

    public void postRunnable(Runnable runnable) {
        // Before initViews, recyclerView is null, so the runnable is dropped rather than queued.
        if (recyclerView != null) {
            recyclerView.post(runnable);
        }
    }

    public void postDelayed(long duration, Runnable runnable) {
        if (recyclerView != null) {
            // The duration is in milliseconds, passed to View.postDelayed in swapped order.
            recyclerView.postDelayed(runnable, duration);
        }
    }

    public void showMessageDialog(int title, int msg) {
        // Uses the yes string as the button text.
        showMessageDialog(getString(title), getString(msg), getString(R.string.yes));
    }

    public void showMessageDialog(int title, int msg, int btn) {
        showMessageDialog(getString(title), getString(msg), getString(btn));
    }

    public void showMessageDialog(String title, String msg) {
        showMessageDialog(title, msg, getString(R.string.yes));
    }

    public void showMessageDialog(String title, String msg, String btn) {
        SimpleMsgDialog dialog = new SimpleMsgDialog(context);
        // A title alone uses addOnlyTitle and a message alone uses addOnlyMessageView, while both
        // use addTitle and addMessageView. With neither, only the button is shown.
        if (!TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(msg)) {
                dialog.addOnlyTitle(title);
            } else {
                dialog.addTitle(title);
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(title)) {
                dialog.addOnlyMessageView(msg);
            } else {
                dialog.addMessageView(msg);
            }
        }
        // The single button is always added with ID_BUTTON_YES, whatever its text.
        dialog.addSingleNormalButton(btn, SimpleMsgDialog.ID_BUTTON_YES);
        dialog.show();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    protected void finishWithResult(int result) {
        if (activity != null) {
            // The result is set before finish so that it reaches the caller's onActivityResult.
            activity.setResult(result);
            activity.finish();
        }
    }

    protected void showToast(int res) {
        // The resource id is resolved through ResourceUtils rather than this fragment's context.
        showToast(ResourceUtils.getString(res));
    }

    protected void showToast(String msg) {
        ToastUtils.show(context, msg);
    }
}
