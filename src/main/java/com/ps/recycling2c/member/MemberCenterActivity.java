/*
 * Shows the member centre screen: the user's level progress in a header, and a two-level
 * expandable tree of sections in a RecyclerView. The activity acts as the MemberCenterListener of
 * a MemberCenterPresenter and calls presenter.showEmpty on every resume, on refresh and when the
 * error view is tapped. Results arrive through showUserLevel and showMemberTree, and
 * showMemberTree chooses between the error, no-data and content states, showing or hiding the
 * status bar and base title bar to match. A title bar from the layout stub holds back, help and
 * header links that open other screens.
 */
package com.ps.recycling2c.member;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.MemberCenterListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.member.presenter.MemberCenterPresenter;
import com.ps.recycling2c.member.contract.MemberCenterView;
import com.ps.recycling2c.member.viewmodel.MemberCenterLevel1Binder;
import com.ps.recycling2c.member.viewmodel.MemberCenterLevel2Binder;
import com.ps.recycling2c.member.viewmodel.MemberCenterTitle;
import com.ps.recycling2c.view.LevelPointView;
import com.ps.recycling2c.widget.treelist.TreeNode;
import com.ps.recycling2c.widget.treelist.TreeViewAdapter;

import java.util.ArrayList;

//会员中心——Activity
public class MemberCenterActivity extends BaseActivity implements MemberCenterView.MemberCenterListener {

    @BindView(R.id.rv_center)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.ll_center_bar)
    LinearLayout ll_center_bar;

    @BindView(R.id.tv_my_score)
    TextView tv_my_score;

    @BindView(R.id.tv_tip_1)
    TextView tv_score_tip_1;

    @BindView(R.id.tv_tip_2)
    TextView tv_score_tip_2;

    @BindView(R.id.level_progress)
    LevelPointView levelPointView;

    MemberCenterView presenter;

    /**
     * The last tree given to the adapter; set to null in onDestroy.
     */
    ArrayList<TreeNode> treeNodes = null;
    TreeViewAdapter treeAdapter = null;

    @Override
    protected String getTitleContent() {
        return getString(R.string.member_member_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTitleBar();
        setupRecyclerView();

        // Replaces the refresh listener that setupRecyclerView already set; both call
        // presenter.showEmpty.
        mRefreshLayout.setOnRefreshListener(() -> this.refreshData());
        // The presenter is created here, and onResume checks for it again, so it exists before any
        // refresh or resume uses it.
        if (presenter == null) {
            presenter = new MemberCenterPresenter(this);
        }
        // Pull-to-refresh is switched off right after its listener is set.
        mRefreshLayout.setEnabled(false);
    }

    private void refreshData() {
        presenter.showEmpty();
    }

    private void setupTitleBar() {
        setImmersiveStatusBar(true, Color.WHITE, false);
        // The base title bar is hidden, and the title bar from the stub is styled with a
        // transparent background over the header instead.
        setTitleBarVisible(false);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_stub);
        // Status-bar fitting runs only on API levels above Jelly Bean.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            StatusBarUtil.fitStatusBar(this, titleBar);
            StatusBarUtil.fitStatusBar(this, this.getTitleBar());
        }
        titleBar.setRightImageButtonDrawable(R.drawable.ic_member_question);
        titleBar.setShowRightImageButton(true);
        titleBar.setTitleBackground(R.color.transparent);
        titleBar.setTitle(getTitleContent());
        setupDividerLineVisible(false);

        titleBar.setOnRightButtonClickListener(() -> this.openMembershipNotes());
        ll_center_bar.setOnClickListener(view -> this.openPublicWelfare(view));
        titleBar.setOnBackButtonClickListener(() -> this.goBack());
    }

    private void openMembershipNotes() {
        ActivityUtils.startActivity(this, MemberShipNotesActivity.class, false);
    }

    private void openPublicWelfare(View view) {
        ActivityUtils.startActivity(this, PublicWelfareDetailsActivity.class,false);
    }

    private void goBack() {
        ActivityUtils.finishActivity(this);
    }

    private void setupRecyclerView() {
        // One binder for each tree level. The adapter's third argument is false here, while
        // MemberShipNotesActivity passes true.
        ArrayList treeNodeBinderList = new ArrayList<>();
        treeNodeBinderList.add(new MemberCenterLevel1Binder());
        treeNodeBinderList.add(new MemberCenterLevel2Binder());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        treeAdapter = new TreeViewAdapter(new ArrayList<>(), treeNodeBinderList, false);
        mRecyclerView.setAdapter(treeAdapter);

        TreeViewAdapter.OnTreeNodeListener onTreeNodeListener = new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode treeNode, RecyclerView.ViewHolder viewHolder) {
                // Only nodes whose content is a MemberCenterTitle expand or collapse on click.
                if (treeNode.getContent() instanceof MemberCenterTitle) {
                    treeAdapter.toggle(treeNode, viewHolder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean expand, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof MemberCenterLevel1Binder.ViewHolder) {
                    // The arrow turns by 180 degrees when expanding and by -180 when collapsing,
                    // so each turn undoes the previous one.
                    float rotate = expand ? 180 : -180;
                    ((MemberCenterLevel1Binder.ViewHolder) viewHolder).rotateArrow(rotate);
                }
            }

            @Override
            public void onNodeToggle(TreeNode node, boolean expand, RecyclerView.ViewHolder viewHolder) {
                // Uses the node's current expand state rather than the expand argument.
                onToggle(node.isExpand(), viewHolder);
            }
        };
        treeAdapter.setOnTreeNodeListener(onTreeNodeListener);

        mRefreshLayout.setOnRefreshListener(() -> reloadData());
        // Starts the floating loader as soon as the list is set up, before any data is requested.
        startFloatLoading();
    }

    private void reloadData() {
        presenter.showEmpty();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = new MemberCenterPresenter(this);
        }
        // Runs on every resume, including on return from the screens opened from the title bar and
        // header.
        presenter.showEmpty();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        treeNodes = null;
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    @Override
    public void showUserLevel(MemberCenterListResp.UserLevelInfoBean userLevelInfo) {
        if (userLevelInfo == null) {
            return;
        }
        //离下一个等级贡献值
        tv_my_score.setText(String.valueOf(userLevelInfo.getMaxValue() - userLevelInfo.getContributionValue()));
        // Example: maxValue 500 and contributionValue 320 show 180. At or above the top level,
        // that number and the first tip are hidden, and the second tip shows the top-level text.
        if (userLevelInfo.levelNum >= userLevelInfo.getMaxLevelNum()) {
            //已经是最高等级
            tv_score_tip_1.setVisibility(View.GONE);
            tv_my_score.setVisibility(View.GONE);
            tv_score_tip_2.setText(getString(R.string.setting_top_level_over_tip));
        } else {
            tv_score_tip_1.setVisibility(View.VISIBLE);
            tv_my_score.setVisibility(View.VISIBLE);
        }

        // Any exception from setting up or starting the level view is printed and swallowed; the
        // texts above are already updated by then.
        try {
            //等级
            levelPointView.setMaxLevel(userLevelInfo.getLevelNum(),
                    userLevelInfo.getMaxLevelNum(),
                    userLevelInfo.getContributionValue(),
                    userLevelInfo.getMinValue(),
                    userLevelInfo.getMaxValue());
            levelPointView.startProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMemberTree(ArrayList<TreeNode> treeNodes, boolean success, String message, String code) {
        endBackgroundLoading();
        mRefreshLayout.finishRefresh();

        // code is dereferenced on failure, so a failed result must carry a non-null code.
        // NATIVE_RESPONSE_E23000 selects the no-wifi icon, and any other code selects the
        // load-failed icon.
        if (!success) {
            if (code.equals("NATIVE_RESPONSE_E23000")) {
                showErrorStatus(message, R.drawable.icon_no_wifi);
            } else {
                showErrorStatus(message, R.drawable.icon_load_failed);
            }
            // The error and no-data states bring back the status bar and base title bar. The
            // content state hides them again so the header shows under the transparent stub title
            // bar.
            showStatusBar(true);
            setTitleBarVisible(true);
            return;
        }

        // A successful but null or empty tree shows the no-data state.
        if (treeNodes == null || treeNodes.size() == 0) {
            showNoDataStatus(null, 0);
            showStatusBar(true);
            setTitleBarVisible(true);
            return;
        }
        showStatusBar(false);
        setTitleBarVisible(false);
        showContentView();
        this.treeNodes = treeNodes;
        this.treeAdapter.refresh(treeNodes);
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        if (presenter != null) {
            presenter.showEmpty();
            // After a retry request, the background loader is started; showMemberTree ends it with
            // endBackgroundLoading.
            startBackgroundLoading();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Left empty; this screen shows loading through the floating and background loaders instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }
}
