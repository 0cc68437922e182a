/*
 * Banner list reply, where each item carries a title, a url and a forward url. HomeDataResp reuses
 * BannerItemResp for both its top and center banner lists.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class BannerResp implements Serializable {
    private List<BannerResp.BannerItemResp> bannerList;

    public List<BannerResp.BannerItemResp> getBannerList() {
        return bannerList;
    }

    /**
     * Static nested and Serializable, so lists of it serialize along with their owners.
     */
    public static class BannerItemResp implements Serializable {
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
