/*
 * Builds the two profile-page lists: a three-column grid driven by SettingAdapter, and a vertical
 * list driven by SettingUserAdapter whose entries are rebuilt from account data. Each setup method
 * takes a RecyclerView and a child-click listener, installs a layout manager and a new adapter,
 * and fills that adapter with its own starting items. refreshUserItems needs setupBusinessSettings
 * to have run first, because it writes into the userAdapter that method creates.
 */
package com.ps.recycling2c.home.fragment.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.resp.IntegralMallExchangeConfig;
import com.ps.recycling2c.home.fragment.adapter.SettingAdapter;
import com.ps.recycling2c.home.fragment.adapter.SettingUserAdapter;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.LocationResult;

import java.util.List;

public class ProfileHelper {
    /**
     * Used for the layout managers and for reading the saved location in buildUserItems.
     */
    private Context context;
    private RecyclerView userRecyclerView;
    private RecyclerView settingRecyclerView;
    private SettingAdapter settingAdapter;
    private SettingUserAdapter userAdapter;

    public ProfileHelper(Context context) {
        this.context = context;
    }

    /**
     * Calling this again replaces the stored RecyclerView and adapter, and the previous adapter is
     * no longer referenced here.
     */
    public void setupUniversalSettings(RecyclerView recyclerView, BaseQuickAdapter.OnItemChildClickListener clickListener) {
        userRecyclerView = recyclerView;
        userRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        settingAdapter = new SettingAdapter();
        userRecyclerView.setAdapter(settingAdapter);
        settingAdapter.setNewData(settingAdapter.getItems());
        settingAdapter.setOnItemChildClickListener(clickListener);
    }

    /**
     * Starts the list with whatever getEmptyItems returns, before any account data is known.
     */
    public void setupBusinessSettings(RecyclerView recyclerView, BaseQuickAdapter.OnItemChildClickListener clickListener) {
        settingRecyclerView = recyclerView;
        settingRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        userAdapter = new SettingUserAdapter();
        userAdapter.setNewData(userAdapter.getEmptyItems());
        settingRecyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener(clickListener);
    }

    /**
     * The account must be non-null because buildUserItems reads its URLs. userAdapter stays null
     * until setupBusinessSettings has run.
     */
    public void refreshUserItems(AccountBean account) {
        userAdapter.setNewData(buildUserItems(account));
    }

    /**
     * 构建用户入口列表
     */
    private List<SettingUserAdapter.UserSettingItem> buildUserItems(AccountBean account) {
        // Entries are appended in display order: resident card (6) and messages (14) always come
        // first. The integral mall (15) is added only when the location matches, and the
        // invitation gift (7) only with an activity URL. Coupon (8), address (9) and the entry
        // with id 11 follow. The city cleaner (5) comes last, and only with a cleaner URL.
        List<SettingUserAdapter.UserSettingItem> items = userAdapter.getEmptyItems();
        items.add(new SettingUserAdapter.UserSettingItem(6, ResourceUtils.getString(R.string.setting_resident_card), R.drawable.icon_profile_resident_card));
        // 消息中心放在居住证下方
        items.add(new SettingUserAdapter.UserSettingItem(14, ResourceUtils.getString(R.string.setting_message), R.drawable.icon_profile_message));
        // 积分商城 - 仅当定位的区域代码前缀出现在配置的城市代码中时显示
        IntegralMallExchangeConfig config = AppConfig.getInstance().getIntegralMallConfig();
        // A null or empty city-code list skips the location lookup entirely, so no integral entry
        // is added.
        if (config != null && config.getCityCode() != null && !config.getCityCode().isEmpty()) {
            LocationResult location = (LocationResult) SpUtil.getObject(context, "PREF_LOCATION_DATA_KEY");
            // The length check keeps substring(0, 4) from throwing. A missing location, or an area
            // code shorter than four characters, hides the integral entry.
            if (location != null && location.areaCode != null && location.areaCode.length() >= 4) {
                // The first four characters form the city prefix, and a configured code must
                // start with it. "123456" gives "1234", which matches "1234" or "123400".
                String cityPrefix = location.areaCode.substring(0, 4);
                Log.e("--", "mLocationResult.areaCode---"+cityPrefix);
                for (String code : config.getCityCode()) {
                    Log.e("--", "integralMallExchangeConfig.getCityCode---"+code);
                    if (code.startsWith(cityPrefix)) {
                        items.add(new SettingUserAdapter.UserSettingItem(15, ResourceUtils.getString(R.string.setting_integral), R.drawable.icon_profile_integral));
                        // Stops at the first match, so the entry is added at most once even when
                        // several configured codes share the prefix.
                        break;
                    }
                }
            }
        }
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // invitation entry.
        if (!TextUtils.isEmpty(account.getActivityUrl())) {
            items.add(new SettingUserAdapter.UserSettingItem(7, ResourceUtils.getString(R.string.setting_gift_for_invitation), R.drawable.icon_profile_my_invite));
        }
        items.add(new SettingUserAdapter.UserSettingItem(8, ResourceUtils.getString(R.string.string_coupon), R.drawable.icon_profile_coupon));
        items.add(new SettingUserAdapter.UserSettingItem(9, ResourceUtils.getString(R.string.string_my_address), R.drawable.icon_profile_my_address));
        items.add(new SettingUserAdapter.UserSettingItem(11, ResourceUtils.getString(R.string.string_home_dog_park), R.drawable.icon_profile_coupon));
        if (!TextUtils.isEmpty(account.getCleanerUrl())) {
            items.add(new SettingUserAdapter.UserSettingItem(5, ResourceUtils.getString(R.string.setting_city_cleaner), R.drawable.icon_profile_cleaner));
        }
        return items;
    }

}
