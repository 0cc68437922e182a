/*
 * Maps one page of withdrawal records into a WithdrawalRecordsBean carrying the paging data and
 * one item bean per record, in response order. A null response gives null, and a null record list
 * gives an empty list.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.WithdrawalRecordsBean;
import com.ps.recycling2c.bean.WithdrawalRecordsItemBean;
import com.ps.recycling2c.bean.resp.WithdrawalRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录响应对象转换.
 */
public class WithdrawalRecordsMapper implements Converter<WithdrawalRecordsResp, WithdrawalRecordsBean> {
  @Override
  public WithdrawalRecordsBean convert(WithdrawalRecordsResp s) {
    if (s == null) {
      return null;
    }
    WithdrawalRecordsBean withdrawalRecordsBean = new WithdrawalRecordsBean();
    // The paging fields are copied unchanged: total pages, total record count and current page
    // index.
    withdrawalRecordsBean.setPageCount(s.getTotalPages());
    withdrawalRecordsBean.setRecordsCount(s.getTotal());
    withdrawalRecordsBean.setPageIndex(s.getCurrentPage());
    if (s.getList() == null) {
      withdrawalRecordsBean.setRecordsItemBeanList(new ArrayList<>());
    } else {
      List<WithdrawalRecordsItemBean> result = new ArrayList<>();
      for (WithdrawalRecordsResp.WithdrawalRecordsItemResp recordsItemResp : s.getList()) {
        WithdrawalRecordsItemBean itemBean = new WithdrawalRecordsItemBean();
        itemBean.setRecordCount(recordsItemResp.getAmount());
        // Names cross over here: bizType becomes the record status, bizDesc the record type and
        // orderStatus the record type status, while the biz group type and description become
        // category type and name.
        itemBean.setRecordStatus(recordsItemResp.getBizType());
        itemBean.setRecordType(recordsItemResp.getBizDesc());
        itemBean.setRecordTime(recordsItemResp.getBizTime());
        itemBean.setRecordTypeStatus(recordsItemResp.getOrderStatus());
        itemBean.setRecordStatusDesc(recordsItemResp.getStatusDesc());
        itemBean.setRecordAmountType(recordsItemResp.getAmountType());
        itemBean.setCategoryType(recordsItemResp.getBizGroupType());
        itemBean.setCategoryName(recordsItemResp.getBizGroupDesc());
        result.add(itemBean);
      }
      withdrawalRecordsBean.setRecordsItemBeanList(result);
    }
    return withdrawalRecordsBean;
  }
}
