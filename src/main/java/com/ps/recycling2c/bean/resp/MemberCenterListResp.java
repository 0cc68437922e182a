/*
 * Member-centre response holding a level block and a list of task groups, each group carrying its
 * own sub-task list. The level block stores boxed Float values and exposes them through getters as
 * truncated ints.
 */
package com.ps.recycling2c.bean.resp;

import java.util.List;

/**
 * FileName: MemberCenterListResp
 */
public class MemberCenterListResp {

    public UserLevelInfoBean userLevelInfo;
    public List<TasksBean> tasks;


    /**
     * Non-static inner class, so any instance is tied to an enclosing MemberCenterListResp.
     */
    public class UserLevelInfoBean {

        public Float contributionValue;
        public Float levelNum;
        public Float maxLevelNum;
        public Float maxValue;
        public Float minValue;

        /**
         * Float.valueOf(float) unboxes the field, so a null Float throws a NullPointerException,
         * which the catch turns into 0. Otherwise intValue truncates toward zero, so 4.9 gives 4
         * and -1.5 gives -1.
         */
        public int getLevelNum() {
            try {
                return Float.valueOf(levelNum).intValue();
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Follows the same rule as getLevelNum, as do the three getters below: null gives 0 and
         * any fraction is dropped.
         */
        public int getContributionValue() {
            try {
                return Float.valueOf(contributionValue).intValue();
            } catch (Exception e) {
                return 0;
            }
        }

        public int getMinValue() {
            try {
                return Float.valueOf(minValue).intValue();
            } catch (Exception e) {
                return 0;
            }
        }

        public int getMaxValue() {
            try {
                return Float.valueOf(maxValue).intValue();
            } catch (Exception e) {
                return 0;
            }
        }

        public int getMaxLevelNum() {
            try {
                return Float.valueOf(maxLevelNum).intValue();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public class TasksBean {

        public int taskType;
        public String taskTypeName;
        public List<SubTaskListBean> subTaskList;


        public class SubTaskListBean {

            /**
             * Completion flag, name, score and status are all kept as text.
             */
            public String over;
            /**
             * Finish time is a primitive long, so it is 0 when it is not set.
             */
            public long finishedTime;
            public String taskName;
            public String taskScore;
            public String taskStatus;
            public String url;

        }
    }
}
