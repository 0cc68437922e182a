/*
 * Policy list reply whose items implement AdapterItem and report a fixed item type through
 * getItemDataType. Title and url have setters, so entries can also be built locally.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import java.io.Serializable;
import java.util.List;

public class PolicyListResp implements Serializable {
    private List<PolicyListResp.PolicyBean> list;

    public List<PolicyListResp.PolicyBean> getList() {
        return list;
    }

    /**
     * One policy title row; PolicyTitleAdapter binds it (item type 1).
     */
    public static class PolicyBean implements AdapterItem, Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns 1 for every PolicyBean whatever its fields hold, distinct from the 3 that
         * QueryModuleFlowListResp.ListBean returns.
         */
        @Override
        public int getItemDataType() {
            return 1;
        }
    }
}
