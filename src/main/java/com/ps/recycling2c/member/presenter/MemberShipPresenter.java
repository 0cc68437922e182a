/*
 * Fetches the membership notes and turns them into an expandable tree for its listener. showEmpty
 * issues a MemberShipListRequest. Each menu entry becomes an expanded title node with a single
 * content child, and one tips node is appended after them. A missing or empty menu is reported as
 * a successful load with a null tree, while a request failure passes its message and code with
 * success false. onDestroy2 cancels the last request.
 */
package com.ps.recycling2c.member.presenter;

import com.ps.recycling2c.api.MemberShipListRequest;
import com.ps.recycling2c.bean.resp.MemberShipListResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.member.contract.MemberShipNoteView;
import com.ps.recycling2c.member.viewmodel.MemberShipNoteContain;
import com.ps.recycling2c.member.viewmodel.MemberShipNoteTips;
import com.ps.recycling2c.member.viewmodel.MemberShipNoteTitle;
import com.ps.recycling2c.widget.treelist.TreeNode;

import java.util.ArrayList;

public class MemberShipPresenter extends BasePresenter<MemberShipNoteView.MemberShipNoteListener> implements MemberShipNoteView {

    private MemberShipListRequest request;

    public MemberShipPresenter(MemberShipNoteListener memberShipNoteListener) {
        super(memberShipNoteListener);
    }

    @Override
    public void onDestroy2() {
        // This guard handles destroy before showEmpty has created a request.
        if (request != null)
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
        request = new MemberShipListRequest();
        request.execute(new ResponseCallback<MemberShipListResp>() {

            @Override
            public void onSuccess(MemberShipListResp response) {
                ArrayList<TreeNode> treeNodes = new ArrayList<>();
                // A missing response or an empty menu still counts as success, but with no tree,
                // so the tips node is not added either.
                if (response == null || response.noteMenu == null || response.noteMenu.size() == 0) {
                    model.showMemberTree(null, true, null, "0");
                    return;
                }

                for (MemberShipListResp.NoteMenuBean noteMenuBean : response.noteMenu) {
                    MemberShipNoteTitle memberShipNoteTitle = new MemberShipNoteTitle(noteMenuBean.menuName);
                    TreeNode<MemberShipNoteTitle> contain = new TreeNode<>(memberShipNoteTitle);
                    // The title node starts expanded, so its content shows without a tap.
                    contain.expand();
                    // Each title holds exactly one child, which carries that menu's content text.
                    MemberShipNoteContain memberShipNoteContain = new MemberShipNoteContain(noteMenuBean.menuContent);
                    TreeNode<MemberShipNoteContain> child = new TreeNode<>(memberShipNoteContain);
                    contain.addChild(child);
                    treeNodes.add(contain);
                }

                // The tips node comes last and appears only when at least one menu exists. For
                // example, two menus give three top-level nodes.
                MemberShipNoteTips memberShipNoteTips = new MemberShipNoteTips();
                TreeNode<MemberShipNoteTips> tipsTreeNode = new TreeNode<>(memberShipNoteTips);
                treeNodes.add(tipsTreeNode);
                model.showMemberTree(treeNodes, true, null, "0");
            }

            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object t) {
                // On failure the listener gets no tree, plus the error message and code.
                model.showMemberTree(null, false, errorMsg, errorCode);
                return ErrorCodes.isNoRetryCode(errorCode);
            }
        });
    }
}
