/*
 * Builds the detail bean for one recycle bill from the server response: income, delivery type,
 * contribution score, one item bean per order detail line and an optional coupon award. Each
 * detail line's resource type string also picks a category drawable through resourceIcon, so the
 * list carries both the raw type as kind id and the icon derived from it.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleBillItemBean;
import com.ps.recycling2c.bean.RecycleDetailBean;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.resp.RecycleBillDetailResp;
import com.ps.recycling2c.bean.resp.RecycleRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收详情结果领域对象映射类
 */
public class RecycleDetailMapper implements Converter<RecycleBillDetailResp, RecycleDetailBean> {
  @Override
  public RecycleDetailBean convert(RecycleBillDetailResp recycleBillDetailResp) {
    RecycleDetailBean result = new RecycleDetailBean();
    // A null response still yields a usable bean: money "0.00", an empty item list and delivery
    // type 0, with score and award left unset.
    if (recycleBillDetailResp == null) {
      result.setMoneyCount("0.00");
      result.setRecycleItemList(new ArrayList<>());
      result.setOrderDeliverType(0);
      return result;
    }
    result.setMoneyCount(recycleBillDetailResp.getIncome());
    result.setOrderDeliverType(recycleBillDetailResp.getOrderDeliverType());
    result.setContributionScore(recycleBillDetailResp.getContributionScore());
    // A null detail list becomes an empty list, so callers can iterate without a null check.
    if (recycleBillDetailResp.getOrderDetailList() == null) {
      result.setRecycleItemList(new ArrayList<>());
    } else {
      List<RecycleBillItemBean> resultList = new ArrayList<>();
      for (RecycleBillDetailResp.RecycleBillItemResp billItemResp : recycleBillDetailResp.getOrderDetailList()) {
        RecycleBillItemBean itemBean = new RecycleBillItemBean();
        itemBean.setRecycleCount(billItemResp.getResourceQty());
        itemBean.setRecycleKind(billItemResp.getResourceName());
        // Builds the price label from price and unit, e.g. price 0.8 and unit kg give "(¥0.8/kg)".
        itemBean.setRecyclePrice("(¥" + billItemResp.getPrice() + "/" + billItemResp.getUnit() + ")");
        itemBean.setUnit(billItemResp.getUnit());
        itemBean.setRecycleKindIcon(resourceIcon(billItemResp.getResourceType()));
        itemBean.setRecycleKindId(billItemResp.getResourceType());
        itemBean.setAmount(billItemResp.getAmount());
        resultList.add(itemBean);
      }
      result.setRecycleItemList(resultList);
    }

    RecycleRecordsResp.OrderCouponResp orderCoupon = recycleBillDetailResp.getOrderCoupon();
    // The award is set only when the bill carries a coupon; otherwise it stays at the bean's
    // default.
    if (orderCoupon != null) {
      RecycleKindItemBean.OrderAwardBean award = new RecycleKindItemBean.OrderAwardBean();
      award.setName(orderCoupon.getName());
      award.setDescription(orderCoupon.getUseRule());
      award.setAmount(orderCoupon.getAmount());
      result.setOrderAward(award);
    }

    return result;
  }

  /**
   * Maps type strings "1" to "6" onto category icons, e.g. "5" gives category_icon_6. Comparing
   * literal-first means a null type reaches the default category_icon_1 instead of throwing, as
   * does any unmatched string.
   */
  private int resourceIcon(String type) {
    if ("1".equals(type)) {
      return R.drawable.category_icon_3;
    } else if ("5".equals(type)) {
      return R.drawable.category_icon_6;
    } else if ("3".equals(type)) {
      return R.drawable.category_icon_4;
    } else if ("6".equals(type)) {
      return R.drawable.category_icon_7;
    } else if ("2".equals(type)) {
      return R.drawable.category_icon_2;
    } else if ("4".equals(type)) {
      return R.drawable.category_icon_5;
    } else {
      return R.drawable.category_icon_1;
    }
  }
}
