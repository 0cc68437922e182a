/*
 * Turns the member centre task response into tree nodes: one title node per task group, with one
 * child item per sub-task. As a side effect it stores the user level info in the public field for
 * callers to read. That field is set before the task check, so it is filled even when convert then
 * returns null for an empty task list. A null response or missing level info returns null, and
 * groups without sub-tasks are left out.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.resp.MemberCenterListResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;
import com.ps.recycling2c.member.viewmodel.MemberCenterItem;
import com.ps.recycling2c.member.viewmodel.MemberCenterTitle;
import com.ps.recycling2c.widget.treelist.TreeNode;

import java.util.ArrayList;

public class MemberCenterConverter implements Converter<MemberCenterListResp, ArrayList<TreeNode>> {

    /**
     * Only convert sets this field, and only when the response and its level info are present;
     * otherwise it keeps its earlier value.
     */
    public MemberCenterListResp.UserLevelInfoBean userLevelInfo;

    @Override
    public ArrayList<TreeNode> convert(MemberCenterListResp memberCenterListResp) {
        if (memberCenterListResp == null || memberCenterListResp.userLevelInfo == null) {
            return null;
        }
        userLevelInfo = memberCenterListResp.userLevelInfo;
        if (memberCenterListResp.tasks == null || memberCenterListResp.tasks.size() == 0) {
            return null;
        }
        ArrayList<TreeNode> list = new ArrayList<>();
        for (MemberCenterListResp.TasksBean task : memberCenterListResp.tasks) {
            // Task type 2 marks the share group: its title gets false as the second constructor
            // argument, and every other group gets true.
            boolean shareAward = (task.taskType == 2);
            boolean defBoolean = !shareAward;
            MemberCenterTitle memberCenterTitle = new MemberCenterTitle(task.taskTypeName, defBoolean);
            TreeNode<MemberCenterTitle> titleTreeNode = new TreeNode<>(memberCenterTitle);
            if (task.subTaskList == null || task.subTaskList.size() <= 0) {
                continue;
            }
            // A group stays collapsed only when its first sub-task is over ("1") and it is not the
            // share group. A type 1 group whose first sub-task is done stays collapsed, and a type
            // 2 group always expands.
            if ("1".equals(task.subTaskList.get(0).over) && !shareAward) {
                //do nothing
            } else {
                titleTreeNode.expand();
            }

            int size = task.subTaskList.size();

            for (int i = 0; i < size; i++) {

                MemberCenterListResp.TasksBean.SubTaskListBean subTaskListBean
                        = task.subTaskList.get(i);
                String taskName = subTaskListBean.taskName;
                String taskScoreStr = subTaskListBean.taskScore;
                boolean complete = "1".equals(subTaskListBean.over);
                // Only the last sub-task gets true; with three sub-tasks only index 2 is final.
                boolean finalItem = i == size - 1;
                // The sub-task's url is passed as the jump type and its taskStatus as the
                // cumulative number; MemberCenterItem takes these by position.
                String jumpType = subTaskListBean.url;
                String cumulativeNum = subTaskListBean.taskStatus;
                int taskType = task.taskType;
                MemberCenterItem memberCenterItem = new MemberCenterItem(taskName, taskScoreStr, complete, finalItem, jumpType, cumulativeNum, taskType);
                TreeNode memberCenterItemTreeNode = new TreeNode(memberCenterItem);
                titleTreeNode.addChild(memberCenterItemTreeNode);
            }
            list.add(titleTreeNode);
        }
        return list;
    }
}
