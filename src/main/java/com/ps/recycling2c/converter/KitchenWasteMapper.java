/*
 * Unwraps a kitchen-waste recycling response into its item list, passing that list through as is;
 * a null response or a null list both give null, not an empty list.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;
import com.ps.recycling2c.bean.resp.RecycleKitchenWasteResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.List;

/**
 * 厨余垃圾回收返回解析对象映射.
 */
public class KitchenWasteMapper implements Converter<RecycleKitchenWasteResp,
    List<RecycleKitchenWasteItemBean>> {
  @Override
  public List<RecycleKitchenWasteItemBean> convert(RecycleKitchenWasteResp s) {
    if (s != null && s.getList() != null) {
      return s.getList();
    }
    return null;
  }
}
