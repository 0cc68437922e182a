/*
 * Advertising slot reply: a list of items, each with a title, a url and a forward url.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class AdvertiseOptResp implements Serializable {
    private List<AdvertiseOptResp.PositionItem> items;

    public List<AdvertiseOptResp.PositionItem> getItems() {
        return items;
    }

    /**
     * Static and Serializable itself, so the outer object's list can be serialized too; it has the
     * same three fields as BannerResp.BannerItemResp.
     */
    public static class PositionItem implements Serializable {
        private String forwardUrl;
        private String title;
        private String url;

        public String getForwardUrl() {
            return forwardUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
