/*
 * Splits a phone recycling response into a flat brand list and a map from brand ID to that brand's
 * models, using PhoneBrandBean for both. Brands are appended to the public brands field as a side
 * effect, while the returned map holds only the model lists. The field is never cleared, so
 * repeated calls on one converter keep adding brands. A null or empty response returns an empty
 * map.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.bean.resp.PhoneRecyclingResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhoneRecyclingConverter implements Converter<PhoneRecyclingResp, Map<String, ArrayList<PhoneBrandBean>>> {

    /**
     * Filled by convert rather than returned; it grows with every call on the same instance.
     */
    public ArrayList<PhoneBrandBean> brands = new ArrayList<>();

    @Override
    public Map<String, ArrayList<PhoneBrandBean>> convert(PhoneRecyclingResp phoneRecyclingResp) {
        Map<String, ArrayList<PhoneBrandBean>> map = new HashMap<>();
        if (phoneRecyclingResp == null || phoneRecyclingResp.items == null || phoneRecyclingResp.items.size() == 0) {
            return map;
        }

        for (int i = 0; i < phoneRecyclingResp.items.size(); i++) {
            PhoneRecyclingResp.ItemsBean itemsBean = phoneRecyclingResp.items.get(i);
            if (itemsBean == null) {
                continue;
            }
            //拼音字母为空
            PhoneBrandBean item = new PhoneBrandBean(itemsBean.brandId, itemsBean.brandId,
                    itemsBean.phoneBrand, "",
                    itemsBean.phoneBrand, i == 0);
            // Only the raw item at index 0 gets true as the last argument, so if that item is
            // null, no brand gets true. Brands are added before the model check, so a brand with
            // no models is listed here but has no map entry.
            brands.add(item);

            //子类的手机信息
            if (itemsBean.modelVOList == null || itemsBean.modelVOList.size() == 0) {
                continue;
            }
            ArrayList<PhoneBrandBean> phones = new ArrayList<>();
            for (int j = 0; j < itemsBean.modelVOList.size(); j++) {
                PhoneRecyclingResp.ItemsBean.ModelVOListBean ModelVO = itemsBean.modelVOList.get(j);
                // A model uses its own type ID as the first argument and the brand ID as the
                // second, and always gets false as the last argument.
                PhoneBrandBean phone = new PhoneBrandBean(ModelVO.typeId, itemsBean.brandId,
                        ModelVO.phoneType, "", itemsBean.phoneBrand, false);
                phones.add(phone);
            }
            // Two items with the same brand ID overwrite each other's model list in the HashMap,
            // but both stay in the brands list.
            map.put(itemsBean.brandId, phones);
        }

        return map;
    }
}
