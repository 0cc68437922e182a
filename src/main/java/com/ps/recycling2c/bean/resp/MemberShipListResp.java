/*
 * Response with behaviour-score rows and note-menu entries; each row shows either its custom text
 * or its score.
 */
package com.ps.recycling2c.bean.resp;

import android.text.TextUtils;

import java.util.List;

/**
 * FileName: MemberShipListResp
 */
public class MemberShipListResp {


    public List<BehaviorStatementBean> behaviorStatement;
    public List<NoteMenuBean> noteMenu;

    public static class BehaviorStatementBean {

        public String behaviorFrequency;
        public String behaviorName;
        public int behaviorScore;
        public String showValue = "";

        /**
         * TextUtils.isEmpty treats null and "" alike, so either one falls back to the score as
         * text; a score of 5 with no custom text shows "5".
         */
        public String getShowValue() {
            if (TextUtils.isEmpty(showValue)) {
                return String.valueOf(behaviorScore);
            }
            return showValue;
        }
    }

    public static class NoteMenuBean {

        public String menuContent;
        public String menuName;
    }
}
