/*
 * Home screen payload delivered in one reply: top, center and activity banners, shortcut icons, a
 * list of NotifyBean under orderList, a page of sites, the account statistics, an
 * InsteadRubbishBean and a boolean flag. Every field is read-only through getters. Lists and
 * nested objects stay null, and the flag stays false, until filled from outside, so each section
 * can be absent on its own. The nested static classes are Serializable, so the whole payload,
 * lists included, can go through Java serialization.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.InsteadRubbishBean;
import com.ps.recycling2c.bean.NotifyBean;
import java.io.Serializable;
import java.util.List;

public class HomeDataResp implements Serializable {
    private List<HomeDataResp.ActivityBanner> activityBannerLists;
    private List<BannerResp.BannerItemResp> bannerList;
    /**
     * Shares BannerItemResp with bannerList, so both banner rows read the same title, url and
     * forwardUrl fields.
     */
    private List<BannerResp.BannerItemResp> centerBannerList;
    /**
     * Same type as the account reply, so its defaults apply here too: absent ints read 0 and
     * absent strings read null.
     */
    private AccountDataResp firstPageStatistics;
    private List<HomeDataResp.IconInfoDTOList> iconInfoDTOList;
    private List<NotifyBean> orderList;
    private InsteadRubbishBean rubbishServer;
    private List<HomeDataResp.LocationDataResp> sitePageList;
    /**
     * Primitive, so an absent flag reads false.
     */
    private boolean upgradeOrMedal;

    public List<HomeDataResp.ActivityBanner> getActivityBannerLists() {
        return activityBannerLists;
    }

    public List<BannerResp.BannerItemResp> getBannerList() {
        return bannerList;
    }

    public List<BannerResp.BannerItemResp> getCenterBannerList() {
        return centerBannerList;
    }

    public AccountDataResp getFirstPageStatistics() {
        return firstPageStatistics;
    }

    public List<HomeDataResp.IconInfoDTOList> getIconInfoDTOList() {
        return iconInfoDTOList;
    }

    public List<NotifyBean> getOrderList() {
        return orderList;
    }

    public InsteadRubbishBean getRubbishServer() {
        return rubbishServer;
    }

    public List<HomeDataResp.LocationDataResp> getSitePageList() {
        return sitePageList;
    }

    public boolean isUpgradeOrMedal() {
        return upgradeOrMedal;
    }

    /**
     * Has the same three fields as BannerItemResp, but with setters, so callers may build or edit
     * entries locally.
     */
    public static class ActivityBanner implements Serializable {
        private String forwardUrl;
        private String title;
        private String url;

        public String getForwardUrl() {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }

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
    }

    public static class IconInfoDTOList implements Serializable {
        private String iconPath;
        /**
         * Int fields with setters, kept beside the string iconPath and name; they read 0 until a
         * caller sets them.
         */
        private int iconRes;
        private String name;
        private int nameRes;
        private String url;

        public String getIconPath() {
            return iconPath;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public int getNameRes() {
            return nameRes;
        }

        public void setNameRes(int nameRes) {
            this.nameRes = nameRes;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class LocationDataResp implements Serializable {
        /**
         * The distance is text, so sorting by it needs parsing first.
         */
        private String distance;
        private String siteAddress;
        private String siteCode;

        public String getDistance() {
            return distance;
        }

        public String getSiteAddress() {
            return siteAddress;
        }

        public String getSiteCode() {
            return siteCode;
        }
    }

    /**
     * A single public field with no accessor; no other member of HomeDataResp refers to this type.
     */
    public static class NoticeInfo implements Serializable {
        public String title;
    }
}
