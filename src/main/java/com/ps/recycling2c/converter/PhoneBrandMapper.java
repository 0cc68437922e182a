/*
 * Turns a phone recycling search response into brand beans, one for each response item, in the
 * same order.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.bean.resp.PhoneRecyclingSearchResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

public class PhoneBrandMapper
    implements Converter<PhoneRecyclingSearchResp, List<PhoneBrandBean>> {

  @Override
  public List<PhoneBrandBean> convert(PhoneRecyclingSearchResp s) {
    List<PhoneBrandBean> result = new ArrayList<>();
    // Never returns null: a null response, null items or an empty item list each give a fresh
    // empty list.
    if (s == null || s.items == null || s.items.size() == 0) {
      return result;
    }

    for (int i = 0; i < s.items.size(); i++) {
      PhoneRecyclingSearchResp.ItemsBean bean = s.items.get(i);
      // Every bean starts with its last constructor flag set to false.
      result.add(
          new PhoneBrandBean(bean.typeId, bean.brandId, bean.phoneType, bean.phonePrice, bean.phoneBrand,
              false));
    }
    return result;
  }
}
