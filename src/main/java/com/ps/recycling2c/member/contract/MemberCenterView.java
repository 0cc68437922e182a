/*
 * Contract for the member-center screen. The listener side receives the user level and a page of
 * tree nodes with a hasMore flag and two cursor strings, and the outer interface adds showEmpty.
 */
package com.ps.recycling2c.member.contract;

import com.ps.recycling2c.bean.resp.MemberCenterListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.widget.treelist.TreeNode;

import java.util.ArrayList;

public interface MemberCenterView extends LifecycleCallbacks {

    interface MemberCenterListener extends BaseView {
        void showUserLevel(MemberCenterListResp.UserLevelInfoBean item);
        void showMemberTree(ArrayList<TreeNode> list, boolean hasMore,String beforeNears,String nexts);
    }

    void showEmpty();
}
