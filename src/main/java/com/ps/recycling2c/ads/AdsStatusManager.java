/*
 * Keeps the in-memory ad state: three ad slots keyed "0", "1" and "2", and five ad providers keyed
 * by name, linked in both directions. The constructor builds everything closed and invalid. load()
 * parses a JSON config, marks which providers are live, opens slots with their ordered live
 * providers, then lists each provider's slots. reset() rebuilds the initial state, which a config
 * with no slot sequence needs after it has cleared the slot map.
 */
package com.ps.recycling2c.ads;

import android.support.annotation.NonNull;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.ads.bean.AdsConfigBean;
import com.ps.recycling2c.ads.bean.AdsenseBean;
import com.ps.recycling2c.ads.bean.AdvertiserBean;
import com.ps.recycling2c.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdsStatusManager {

    private static AdsStatusManager mInstance;

    // 广告位映射
    private Map<String, AdsenseBean> mAdsMap;

    // 广告方结构
    private Map<String, AdvertiserBean> mAdvMap;

    private AdsStatusManager() {
        init();
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static AdsStatusManager get() {
        if (mInstance == null) {
            mInstance = new AdsStatusManager();
        }
        return mInstance;
    }

    // =============================================================================================
    //                                        公有方法
    // =============================================================================================

    private void init() {
        // 创建广告位
        mAdsMap = createAdsense("0", "1", "2");
        // 创建广告方
        mAdvMap = createAdvertiser("ly", "yimi", "inmobi", "st", "yimi2");
    }

    /**
     * Returns null for a code outside the created slots, and for every code after a load that
     * cleared the map.
     */
    public AdsenseBean getAdsStatus(@NonNull String adsenseNo) {
        return mAdsMap.get(adsenseNo);
    }

    /**
     * 广告位是否开启
     *
     * @param adsenseNo 广告位编码
     */
    public boolean isAdsOpen(@NonNull String adsenseNo) {
        // An empty map, as left by a load with no slot sequence, reports every slot closed.
        if (mAdsMap != null && mAdsMap.size() > 0) {
            return mAdsMap.get(adsenseNo).isOpen();
        }
        return false;
    }

    /**
     * 按已保存的配置加载广告状态
     */
    public void load() {
        load(AppConfig.getInstance().getAdvConfig());
    }

    public void load(String advConfig) {
        if (StringUtils.isEmpty(advConfig)) return;

        // adsSeq holds one entry per slot index. Each provider getter returns the list of slot
        // codes that provider serves, or null when the config omits it.
        AdsConfigBean data = GsonHelper.getInstance().fromJson(advConfig, AdsConfigBean.class);
        List<String> adsLevelList = data.getAdsSeq();
        if (adsLevelList != null && adsLevelList.size() > 0) {
            // 设置当前所有的广告方 是不是 还是活的( 是否在 配置中 )
            setAdvValid(data.getYimi(), "yimi");
            setAdvValid(data.getInmobi(), "inmobi");
            setAdvValid(data.getLy(), "ly");
            setAdvValid(data.getSt(), "st");
            setAdvValid(data.getYimi2(), "yimi2");

            // 设置广告位 下的 等级 ( 是否在 配置中 ), 顺便过滤下 不活的广告方
            setAdvToAds(adsLevelList);

            // 设置广告方 下的 广告位
            setAdsToAdv(data.getYimi(), "yimi");
            setAdsToAdv(data.getInmobi(), "inmobi");
            setAdsToAdv(data.getLy(), "ly");
            setAdsToAdv(data.getSt(), "st");
            setAdsToAdv(data.getYimi2(), "yimi2");

        } else {
            // 清空所有
            mAdsMap.clear();
        }
    }

    public AdsStatusManager reset() {
        init();
        return this;
    }

    // =============================================================================================
    //                                          私有方法
    // =============================================================================================

    /**
     * 设置当前所有的广告方 是不是 还是活的( 是否在 配置中 )
     */
    private void setAdvValid(List<String> status, @NonNull String name) {
        // A provider is valid exactly when its slot list is non-empty. A name not created in init
        // is ignored.
        if (mAdvMap.get(name) != null)
            mAdvMap.get(name).setValid(status != null && status.size() > 0);
    }

    /**
     * 设置广告位 下的 等级 ( 是否在 配置中 ), 顺便过滤下 不活的广告方
     */
    private void setAdvToAds(List<String> adsLevelList) {
        // Entries beyond the created slots are ignored.
        for (int i = 0; i < adsLevelList.size(); i++) {
            // Example: adsSeq ["ly,inmobi", "", "st"] with only ly and st valid opens slot "0"
            // with [ly], closes slot "1", and opens slot "2" with [st]. The comma-separated order
            // becomes the slot's provider order.
            String advSeq = adsLevelList.get(i);
            AdsenseBean ads = mAdsMap.get(i + "");
            if (ads == null) continue;
            // A closed slot keeps any provider list set by an earlier load, since only the open
            // branch replaces it.
            if (StringUtils.isEmpty(advSeq)) {
                ads.setOpen(false);
            } else {
                ads.setOpen(true);
                String[] advArr = advSeq.split(",");
                List<AdvertiserBean> ret = new ArrayList<>();
                for (String name : advArr) {
                    AdvertiserBean adv = mAdvMap.get(name);
                    if (adv != null && adv.isValid()) {
                        ret.add(adv);
                    }
                }
                ads.setAdvertisers(ret);
            }
        }
    }

    /**
     * 设置广告方 下的 广告位
     */
    private void setAdsToAdv(List<String> adsStatus, @NonNull String name) {
        // A provider with no slots keeps the list from an earlier load. Otherwise its list is
        // replaced with the slot objects in config order.
        if (adsStatus == null || adsStatus.size() <= 0) return;
        List<AdsenseBean> adsenseList = new ArrayList<>();
        for (String adsNo : adsStatus) {
            adsenseList.add(mAdsMap.get(adsNo));
        }
        AdvertiserBean bean = mAdvMap.get(name);
        bean.setList(adsenseList);
    }

    /**
     * 创建广告位
     *
     * @param adsenseNos 广告位 编码
     */
    private Map<String, AdsenseBean> createAdsense(@NonNull String... adsenseNos) {
        // LinkedHashMap keeps slots in the order given, so iteration runs "0", "1", "2".
        Map<String, AdsenseBean> ret = new LinkedHashMap<>();               // 创建返回值
        if (adsenseNos != null && adsenseNos.length > 0) {                  // 有数据
            for (int i = 0; i < adsenseNos.length; i++) {                   // 遍历
                AdsenseBean bean = new AdsenseBean();                       // 创建广告位
                bean.setAdsenseNo(adsenseNos[i]);                           // 设置广告位编码
                bean.setOpen(false);                                        // 初始状态设置 未开
                bean.setAdvertisers(null);                                  // 初始未 空数据
                ret.put(adsenseNos[i], bean);                               // 添加到返回
            }
        }
        return ret;
    }

    /**
     * 创建广告方
     *
     * @param names 广告方 名称
     * @return 返回 创建对象
     */
    private Map<String, AdvertiserBean> createAdvertiser(@NonNull String... names) {
        // Providers start invalid until load() marks them from the config.
        Map<String, AdvertiserBean> ret = new LinkedHashMap<>();        // 创建返回值
        if (names != null && names.length > 0) {                        // 有数据
            for (int i = 0; i < names.length; i++) {                    // 遍历
                AdvertiserBean bean = new AdvertiserBean();             // 创建广告方
                bean.setName(names[i]);                                 // 设置名称
                bean.setValid(false);                                   // 默认初始为 不活
                ret.put(names[i], bean);                                // 添加到返回
            }
        }
        return ret;
    }

}
