/*
 * Loads the member center list and hands it to its listener as a tree. showEmpty starts a
 * MemberCenterListRequest, and the MemberCenterConverter turns its response into tree nodes. On
 * success the listener receives the user level and the tree. A request failure or a null
 * conversion reaches the listener as a failed result carrying the error. onDestroy2 cancels the
 * most recent request.
 */
package com.ps.recycling2c.member.presenter;

import com.ps.recycling2c.api.MemberCenterListRequest;
import com.ps.recycling2c.bean.resp.MemberCenterListResp;
import com.ps.recycling2c.converter.MemberCenterConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.member.contract.MemberCenterView;
import com.ps.recycling2c.widget.treelist.TreeNode;

import java.util.ArrayList;

public class MemberCenterPresenter extends BaseViewPresenter<MemberCenterView.MemberCenterListener, MemberCenterConverter>
        implements MemberCenterView {

    private MemberCenterListRequest request;

    public MemberCenterPresenter(MemberCenterListener memberCenterListener) {
        super(memberCenterListener, new MemberCenterConverter());
    }

    @Override
    public void onDestroy2() {
        // Nothing is cancelled if showEmpty has not run yet.
        if (request == null) {
            return;
        }
        request.cancel();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void showEmpty() {
        request = new MemberCenterListRequest();
        request.execute(new ConvertingCallback<MemberCenterListResp, ArrayList<TreeNode>>() {

            @Override
            public void onConverted(ArrayList<TreeNode> treeNodes) {
                if (treeNodes == null) {
                    // A null conversion goes through the same failure path with a common error
                    // code, so the listener gets an error instead of an empty tree.
                    shouldProcess("", "native_common_error", null);
                    return;
                }
                // userLevelInfo is read from the converter after convert has run for this
                // response, so the user level matches the tree delivered alongside it.
                view.showUserLevel(model.userLevelInfo);
                view.showMemberTree(treeNodes, true, null, "0");
            }

            @Override
            public ArrayList<TreeNode> convert(MemberCenterListResp t) {
                return model.convert(t);
            }

            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object t) {
                view.showMemberTree(null, false, errorMsg, errorCode);
                return ErrorCodes.isNoRetryCode(errorCode);
            }
        });
    }
}
