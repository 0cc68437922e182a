/*
 * Builds the home screen model from one response: the top and centre carousels, the user's money
 * and recycling figures, the first listed site, icons, activity banners and a notice line for each
 * order. Each section falls back on its own. The top carousel gets a single placeholder item, the
 * statistics become "0", and the activity list is filled or padded with default banners. Centre
 * banners, icons and orders are simply not set when they are missing. A null response returns null
 * instead of a bean.
 */
package com.ps.recycling2c.converter;

import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.bean.HomeDataBean;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.NotifyBean;
import com.ps.recycling2c.bean.resp.BannerResp;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页数据转换
 */

public class HomeDataConverter implements Converter<HomeDataResp, HomeDataBean> {

    @Override
    public HomeDataBean convert(HomeDataResp data) {
        HomeDataBean homeDataBean = new HomeDataBean();
        if (data == null) {
            return null;
        } else {
            //轮播图
            ArrayList<BannerView.BannerItem> ba = new ArrayList<>();
            if (data.getBannerList() == null || data.getBannerList().size() == 0) {
                BannerView.BannerItem bannerBean = new BannerView.BannerItem();
                bannerBean.url = "http://";
                ba.add(bannerBean);
                homeDataBean.setBannerList(ba);
            } else {
                for (BannerResp.BannerItemResp bannerItemResp : data.getBannerList()) {
                    BannerView.BannerItem bannerBean = new BannerView.BannerItem();
                    bannerBean.url = bannerItemResp.getUrl();
                    bannerBean.title = bannerItemResp.getTitle();
                    bannerBean.forwardUrl = bannerItemResp.getForwardUrl();
                    ba.add(bannerBean);
                }
                homeDataBean.setBannerList(ba);
            }

            //中间轮播图
            if (data.getCenterBannerList() != null && data.getCenterBannerList().size() != 0) {
                ArrayList<BannerView.BannerItem> list = new ArrayList<>();
                for (BannerResp.BannerItemResp itemResp : data.getCenterBannerList()) {
                    BannerView.BannerItem bannerBean = new BannerView.BannerItem();
                    bannerBean.url = itemResp.getUrl();
                    bannerBean.title = itemResp.getTitle();
                    bannerBean.forwardUrl = itemResp.getForwardUrl();
                    list.add(bannerBean);
                }
                homeDataBean.setCenterBannerList(list);
            }


            //一级个人统计
            if (data.getFirstPageStatistics() == null) {
                // Without statistics all three figures read "0", matching the zero case below.
                homeDataBean.setUserMoney("0");
                homeDataBean.setUserRecycleCount("0");
                homeDataBean.setUserTotalIncome("0");
            } else {
                String packetAmount = data.getFirstPageStatistics().getPacketAmount();
                double money = StringUtils.toDouble(packetAmount);
                // The amount is parsed and formatted with roundToTwoDecimals, except that a value
                // parsing to zero, such as "0.00", is shown as plain "0".
                packetAmount = money == 0 ? "0" : FormatUtils.roundToTwoDecimals(money);
                homeDataBean.setUserMoney(packetAmount);
                // The same local variable is reused for the count and the total income; these are
                // not reformatted, and only an empty value becomes "0".
                packetAmount = data.getFirstPageStatistics().getDeliveryCount();
                packetAmount = StringUtils.isEmpty(packetAmount) ? "0" : packetAmount;
                homeDataBean.setUserRecycleCount(packetAmount);
                packetAmount = data.getFirstPageStatistics().getTotalIncome();
                packetAmount = StringUtils.isEmpty(packetAmount) ? "0" : packetAmount;
                homeDataBean.setUserTotalIncome(packetAmount);
            }


            //站点列表中的第一台机器
            if (data.getSitePageList() == null || data.getSitePageList().size() == 0) {
                homeDataBean.setCurrentMachine(null);
            } else {
                // Only the first entry of the site list is shown; no sorting is done here, so the
                // server's order decides which site appears.
                HomeDataResp.LocationDataResp bean = data.getSitePageList().get(0);
                MachineLocationBean machineLocationBean = new MachineLocationBean();
                machineLocationBean.setDistance(bean.getDistance());
                machineLocationBean.setAddress(bean.getSiteAddress());
                machineLocationBean.setNumber(bean.getSiteCode());
                homeDataBean.setCurrentMachine(machineLocationBean);
            }

            //设置图标信息
            if (data.getIconInfoDTOList() == null || data.getIconInfoDTOList().size() == 0) {
                // do nothing
            } else {
                homeDataBean.setIconInfoDTOList(data.getIconInfoDTOList());
            }
            //活动配置  设置活动图片，如果没有，使用默认活动列表
            if (data.getActivityBannerLists() == null || data.getActivityBannerLists().size() == 0) {
                homeDataBean.setActivityBannerLists(HomeDataBean.getDefaultActivityBannerList());
            } else {
                // Empty lists were handled above, so here the size is exactly one. One server
                // banner becomes that banner plus HomeDataBean's second default, so at least two
                // entries are always shown.
                if (data.getActivityBannerLists().size() <= 1) {
                    homeDataBean.setActivityBannerLists(data.getActivityBannerLists());
                    // The default is appended to the list read back through the getter.
                    homeDataBean.getActivityBannerLists().add(HomeDataBean.getSecondDefaultBannerList());
                } else {
                    homeDataBean.setActivityBannerLists(data.getActivityBannerLists());
                }
            }

            homeDataBean.setUpgradeOrMedal(data.isUpgradeOrMedal());
            homeDataBean.setRubbishServer(data.getRubbishServer());
            // Each notice title is area, phone and type label joined by single spaces. An unknown
            // type gives an empty label, which leaves a trailing space.
            if (ListUtils.isNotEmpty(data.getOrderList())) {
                List<HomeDataResp.NoticeInfo> notifyList = new ArrayList<>();
                for (NotifyBean notifyBean : data.getOrderList()) {
                    HomeDataResp.NoticeInfo info = new HomeDataResp.NoticeInfo();
                    info.title = notifyBean.getAreaName()
                            + " " + notifyBean.getPhone()
                            + " " + orderTypeName(notifyBean.getOrderDataType());
                    notifyList.add(info);
                }
                homeDataBean.setOrderList(notifyList);
            }
        }
        return homeDataBean;
    }

    /**
     * 获取订单类型
     *
     * @param orderDataType {@link NotifyBean#getOrderDataType()}
     */
    private String orderTypeName(int orderDataType) {
        String result = "";
        switch (orderDataType) {
            case 1:
                result = "纺织物上门";
                break;
            case 2:
                result = "家电回收上门";
                break;

        }
        return result;
    }
}
