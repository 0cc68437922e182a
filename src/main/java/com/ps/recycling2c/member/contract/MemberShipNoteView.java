/*
 * Same contract shape as the member-center view, without the user-level callback. The listener
 * receives tree nodes with a hasMore flag and two cursor strings, and the outer interface adds
 * showEmpty.
 */
package com.ps.recycling2c.member.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.widget.treelist.TreeNode;

import java.util.ArrayList;

public interface MemberShipNoteView  extends LifecycleCallbacks {

    interface MemberShipNoteListener extends BaseView {
        void showMemberTree(ArrayList<TreeNode> list, boolean hasMore,String beforeNears,String nexts);
    }

    void showEmpty();
}
