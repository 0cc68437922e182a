/*
 * Shows membership notes as a three-level tree in a RecyclerView, with this activity acting as the
 * MemberShipNoteListener of a MemberShipPresenter. onCreate builds the list and calls
 * presenter.showEmpty at once; the member centre does this on resume instead. showMemberTree then
 * chooses between an error state, a no-data state and the content list. Pull-to-refresh is wired
 * up but disabled, and tapping the error view repeats the call.
 */
package com.ps.recycling2c.member;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.member.presenter.MemberShipPresenter;
import com.ps.recycling2c.member.contract.MemberShipNoteView;
import com.ps.recycling2c.member.viewmodel.MemberShipNoteLevel1Binder;
import com.ps.recycling2c.member.viewmodel.MemberShipNoteLevel2Binder;
import com.ps.recycling2c.member.viewmodel.MemberShipNoteLevel3Binder;
import com.ps.recycling2c.widget.treelist.TreeNode;
import com.ps.recycling2c.widget.treelist.TreeViewAdapter;

import java.util.ArrayList;

public class MemberShipNotesActivity extends BaseActivity implements MemberShipNoteView.MemberShipNoteListener {

    @BindView(R.id.rv_center)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    MemberShipNoteView presenter;

    ArrayList<TreeNode> treeNodes = null;
    TreeViewAdapter treeAdapter = null;

    @Override
    protected String getTitleContent() {
        return getString(R.string.member_membership_note);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        ArrayList treeNodeBinderList = new ArrayList<>();
        treeNodeBinderList.add(new MemberShipNoteLevel1Binder());
        treeNodeBinderList.add(new MemberShipNoteLevel2Binder());
        treeNodeBinderList.add(new MemberShipNoteLevel3Binder());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Three binders, one for each node level. The last argument is true here and false in the
        // member centre.
        treeAdapter = new TreeViewAdapter(new ArrayList<>(), treeNodeBinderList, true);
        mRecyclerView.setAdapter(treeAdapter);
        mRefreshLayout.setOnRefreshListener(() -> reloadData());
        // Refresh is switched off right after its listener is set.
        mRefreshLayout.setEnabled(false);

        presenter = new MemberShipPresenter(this);
        // Requested right after creation; unlike the member centre, no loading indicator is
        // started first.
        presenter.showEmpty();
    }


    private void reloadData() {
        presenter.showEmpty();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_membership_notes;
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
    public void showMemberTree(ArrayList<TreeNode> treeNodes, boolean success, String message, String code) {
        mRefreshLayout.finishRefresh();

        // code must be non-null on failure. NATIVE_RESPONSE_E23000 selects the no-wifi icon, and
        // any other code selects the load-failed icon.
        if (!success) {
            if (code.equals("NATIVE_RESPONSE_E23000")) {
                showErrorStatus(message, R.drawable.icon_no_wifi);
            } else {
                showErrorStatus(message, R.drawable.icon_load_failed);
            }
            return;
        }

        // A successful but null or empty tree shows the no-data state. Unlike the member centre,
        // the status bar and title bar are left as they are.
        if (treeNodes == null || treeNodes.size() == 0) {
            showNoDataStatus(null, 0);
            return;
        }

        showContentView();
        this.treeNodes = treeNodes;
        // The tree is kept in treeNodes, and the adapter is refreshed with it; onDestroy clears
        // the field.
        this.treeAdapter.refresh(treeNodes);
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        if (presenter != null) {
            presenter.showEmpty();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }
}
