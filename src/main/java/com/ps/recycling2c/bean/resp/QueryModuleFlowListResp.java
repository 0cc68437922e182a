/*
 * One page of a module's article flow: the items and a totalPages count that reads 0 if absent.
 * Items implement AdapterItem with a fixed type. Unlike PolicyBean they have no setters, so no
 * code here assigns their fields.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import java.io.Serializable;
import java.util.List;

public class QueryModuleFlowListResp implements Serializable {
    private List<QueryModuleFlowListResp.ListBean> list;
    private int totalPages;

    public List<QueryModuleFlowListResp.ListBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * One article of a module flow, shown as a right-image row (RightImageItemProvider, item type
     * 3).
     */
    public static class ListBean implements AdapterItem, Serializable {
        private String imagePath;
        private String remark;
        private String title;
        private String url;

        public String getImagePath() {
            return imagePath;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Always 3 regardless of content, distinct from PolicyBean's 1.
         */
        @Override
        public int getItemDataType() {
            return 3;
        }
    }
}
