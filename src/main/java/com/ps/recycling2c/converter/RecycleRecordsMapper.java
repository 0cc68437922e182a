/*
 * Converts the recycle-records response into a RecycleRecordsBean with three parts: per-resource
 * delivery statistics, one overall statistics item and the paged list of delivery orders with
 * their kind items, coupon award, mistakes and compensations. The statistics loop and toKindItem
 * share the same rules: total weight formatted to two decimals, kg or string_unit_ge unit chosen
 * by priceType, and the amount replaced by a public-benefit label for resource types "5" and "6".
 * Icons come from RecycleRecordsResp.convertTypeToResource; statistics rows whose type maps to -1
 * are dropped, while toKindItem keeps whatever it returns.
 */
package com.ps.recycling2c.converter;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.RecycleRecordsBean;
import com.ps.recycling2c.bean.RecycleRecordsItemBean;
import com.ps.recycling2c.bean.resp.RecycleRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收记录解析器.
 */
public class RecycleRecordsMapper implements Converter<RecycleRecordsResp, RecycleRecordsBean> {
  @Override
  public RecycleRecordsBean convert(RecycleRecordsResp s) {
    // Unlike the list fields below, which fall back to empty lists, a null response returns null.
    if (s == null) {
      return null;
    }

    RecycleRecordsBean result = new RecycleRecordsBean();

    if (s.getDeliveryStatistics() == null) {
      result.setStatsList(new ArrayList<>());
    } else {
      List<RecycleKindItemBean> statsList = new ArrayList<>();
      for (RecycleRecordsResp.RecycleStatsItemResp recycleStatsItemResp : s
          .getDeliveryStatistics()) {

        // The weight is formatted even for per-piece rows and is kept on item.weight as well as in
        // the displayed quantity.
        String count =
            FormatUtils.roundToTwoDecimals(StringUtils.toDouble(recycleStatsItemResp.getTotalWeight()));
        String unit =
            ResourceUtils.getString2("1".equals(recycleStatsItemResp.priceType)
                ? R.string.string_unit_kg
                : R.string.string_unit_ge);
        // priceType "1" means weight pricing: the quantity shown is the formatted weight in kg;
        // any other value, null included, shows the total count with the string_unit_ge unit.
        String weight =
            "1".equals(recycleStatsItemResp.priceType) ? count : recycleStatsItemResp.getTotalCount();
        String balance = recycleStatsItemResp.getTotalAmount();
        // Types "5" and "6" show the public-benefit label in place of a money amount; the isEmpty
        // check keeps a null type from reaching equals.
        if (!TextUtils.isEmpty(recycleStatsItemResp.resourceType) &&
            (recycleStatsItemResp.resourceType.equals("5") || recycleStatsItemResp.resourceType
                .equals("6"))) {
          balance = ResourceUtils.getString2(R.string.string_public_benefit_recycle);
        }
        RecycleKindItemBean item =
            new RecycleKindItemBean(recycleStatsItemResp.getResource(), weight, balance, unit);
        item.weight = count;
        // A result of -1 drops this row from statsList, so resource types that
        // convertTypeToResource does not map never appear in the statistics.
        int resType = RecycleRecordsResp.convertTypeToResource(recycleStatsItemResp.resourceType);
        if (resType == -1) {
          continue;
        }
        item.setKindId(recycleStatsItemResp.resourceType);
        item.icon = resType;
        statsList.add(item);
      }
      result.setStatsList(statsList);
    }

    // The summary item is null when the response has no statistics, so toKindItem only ever
    // receives a non-null argument here.
    result.statics = s.statistics == null ? null : toKindItem(s.statistics);

    RecycleRecordsResp.RecycleDataListResp deliveryPageList = s.getDeliveryPageList();
    // Without a page object or its list, the order list is set to an empty list rather than null.
    if (deliveryPageList != null && deliveryPageList.getList() != null) {
      List<RecycleRecordsItemBean> itemBeanList = new ArrayList<>();
      for (RecycleRecordsResp.RecycleItemResp recycleItemResp : deliveryPageList.getList()) {
        RecycleRecordsItemBean itemBean = new RecycleRecordsItemBean();
        // Every order starts collapsed.
        itemBean.setExpand(false);
        itemBean.setAddress(recycleItemResp.getSiteName());
        itemBean.setAllMoneyCount(recycleItemResp.getAmount());
        // The order time string is parsed to a long before TimeUtils formats it for display.
        itemBean.setRecycleTime(TimeUtils.formatTime(StringUtils.toLong(recycleItemResp.getOrderTime())));
        itemBean.setAgreementAmount(recycleItemResp.getAgreementAmount());
        itemBean.setAgreementDetailList(recycleItemResp.getAgreementDetailList());
        itemBean.setOrderDeliverType(recycleItemResp.getOrderDeliverType());
        List<RecycleKindItemBean> itemList = new ArrayList<>();
        if (recycleItemResp.getCycling2cOrderDetailDOList() == null) {
          itemBean.setKindItemBeanList(itemList);
        } else {
          for (RecycleRecordsResp.RecycleKindItemResp kindItemResp : recycleItemResp
              .getCycling2cOrderDetailDOList()) {
            int count = StringUtils.toInt(kindItemResp.getNumber());
            double weight = StringUtils.toDouble(kindItemResp.getWeight());

            // Inside an order, resource type 0 counts pieces: number "3" shows "3" with the
            // string_unit_ge unit, while any non-zero type shows the weight to two decimals in kg.
            String countStr =
                kindItemResp.getResourceType() != 0
                    ? FormatUtils.roundToTwoDecimals(weight)
                    : "" + count;
            String unit =
                kindItemResp.getResourceType() != 0
                    ? ResourceUtils.getString2(R.string.string_unit_kg)
                    : ResourceUtils.getString2(R.string.string_unit_ge);
            RecycleKindItemBean itemBean1 =
                new RecycleKindItemBean(kindItemResp.getResourceName(), countStr,
                    kindItemResp.getAmount(), unit);
            // The int type becomes a string kind id, e.g. 2 becomes "2".
            itemBean1.setKindId(kindItemResp.getResourceType() + "");
            itemList.add(itemBean1);
          }
          itemBean.setKindItemBeanList(itemList);
        }

        RecycleRecordsResp.OrderCouponResp orderCoupon = recycleItemResp.getOrderCoupon();
        // The award is attached only when this order carries a coupon.
        if (orderCoupon != null) {
          RecycleKindItemBean.OrderAwardBean award = new RecycleKindItemBean.OrderAwardBean();
          award.setName(orderCoupon.getName());
          award.setDescription(orderCoupon.getUseRule());
          award.setAmount(orderCoupon.getAmount());
          itemBean.setOrderAwardBean(award);
        }

        // Mistake and compensation lists are always set, empty when the response has none, and
        // only each entry's amount is copied.
        List<RecycleKindItemBean.MistakeBean> mistakeList = new ArrayList<>();
        if (recycleItemResp.getMistakeDOList() != null) {
          for (RecycleRecordsResp.RecycleKindMistakeResp mistakeResp : recycleItemResp
              .getMistakeDOList()) {
            RecycleKindItemBean.MistakeBean mistakeBean = new RecycleKindItemBean.MistakeBean();
            mistakeBean.setAmount(mistakeResp.getAmount());
            mistakeList.add(mistakeBean);
          }
        }
        itemBean.setKindMistakeList(mistakeList);

        List<RecycleKindItemBean.RepayBean> compensationList = new ArrayList<>();
        if (recycleItemResp.getOrderCompensationDOList() != null) {
          for (RecycleRecordsResp.RecycleKindCompensationResp compensationResp : recycleItemResp
              .getOrderCompensationDOList()) {
            RecycleKindItemBean.RepayBean compensationBean = new RecycleKindItemBean.RepayBean();
            compensationBean.setAmount(compensationResp.getAmount());
            compensationList.add(compensationBean);
          }
        }
        itemBean.setKindRepayList(compensationList);

        itemBeanList.add(itemBean);
      }
      result.setItemBeanList(itemBeanList);
    } else {
      result.setItemBeanList(new ArrayList<>());
    }
    return result;
  }

  /**
   * Builds one statistics item with the same unit and balance rules as the statistics loop in
   * convert. It differs in two ways: it always shows the total count as the quantity, whatever the
   * priceType, and it never skips the item when convertTypeToResource returns -1, storing that
   * value as the icon. The argument must be non-null.
   */
  public RecycleKindItemBean toKindItem(RecycleRecordsResp.RecycleStatsItemResp s) {
    String count = FormatUtils.roundToTwoDecimals(StringUtils.toDouble(s.getTotalWeight()));
    String unit =
        ResourceUtils.getString2("1".equals(s.priceType) ? R.string.string_unit_kg
            : R.string.string_unit_ge);
    String balance = s.getTotalAmount();
    // Only types "5" and "6" replace the amount with the public-benefit label; a null or empty
    // type keeps the total amount.
    if (!TextUtils.isEmpty(s.resourceType)) {
      if (s.resourceType.equals("5") || s.resourceType
          .equals("6")) {
        balance = ResourceUtils.getString2(R.string.string_public_benefit_recycle);
      } else {
        balance = s.getTotalAmount();
      }
    }
    RecycleKindItemBean item =
        new RecycleKindItemBean(s.getResource(), s.getTotalCount(), balance, unit);
    item.weight = count;
    int resType = RecycleRecordsResp.convertTypeToResource(s.resourceType);
    item.setKindId(s.resourceType);
    item.icon = resType;
    return item;
  }
}
