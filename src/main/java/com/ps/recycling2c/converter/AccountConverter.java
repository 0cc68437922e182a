/*
 * Flattens a user account response into an AccountBean for display by copying fields one by one.
 * Along the way it derives the bank-bound flag, shows "--" for missing money amounts, turns the
 * delivery count into text and lowers one authentication status. The response is read without a
 * null check, so callers must pass a non-null value.
 */
package com.ps.recycling2c.converter;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.resp.AccountDataResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * @description 用户账户信息转换
 */
public class AccountConverter implements Converter<AccountDataResp, AccountBean> {

    @Override
    public AccountBean convert(AccountDataResp resp) {
        AccountBean accountBean = new AccountBean();
        accountBean.setBankName(resp.getBankName());
        accountBean.setBankNum(resp.getDebitCardNo());
        // The flag depends only on the debit card number: any non-empty card number counts as
        // bound, whatever the bank name holds.
        accountBean.setBindBank(StringUtils.isNotEmpty(resp.getDebitCardNo()));
        // A null or empty amount shows "--" rather than 0: "" becomes "--" while "12.50" is kept
        // as it is.
        accountBean.setMoneyCount(TextUtils.isEmpty(resp.getPacketAmount()) ? "--" : resp.getPacketAmount());
        accountBean.setTotalIncome(TextUtils.isEmpty(resp.getTotalIncome()) ? "--" : resp.getTotalIncome());
        // String.valueOf turns the count into text, for example 7 becomes "7".
        accountBean.setDeliveryCount(String.valueOf(resp.getDeliveryCount()));
        accountBean.setHeadUrl(resp.getHeadImageUrl());
        accountBean.setNickName(resp.getNickName());
        accountBean.setContributionScore(resp.getContributionScore());
        accountBean.setLevel(resp.getLevel());
        accountBean.setLevelNum(resp.getLevelNum());
        accountBean.setUserMedalCount(resp.getUserMedalCount());
        accountBean.setIsNew(resp.getIsNew());
        accountBean.setUserType(resp.getUserType());
        accountBean.setMinScore(resp.getMinScore());
        accountBean.setMaxScore(resp.getMaxScore());
        accountBean.setCleanerUrl(resp.getCleanerUrl());
        accountBean.setActivityUrl(resp.getActivityUrl());
        accountBean.setRealName(resp.getRealName());
        accountBean.setIdentificationNum(resp.getIdNo());
        accountBean.setAuthStatus(resp.getAuthStatus());
        accountBean.setMedalList(resp.getMedalList());
        accountBean.setAllowDirect(resp.getAllowTerminalDelivery());
        //姓名或身份证号为空时，认证状态3改为2
        if ((TextUtils.isEmpty(resp.getRealName()) || TextUtils.isEmpty(resp.getIdNo()))
                && resp.getAuthStatus() == 3) {
            // This replaces the status copied earlier, so it must stay after that copy. Status 3
            // with an empty ID number ends as 2, and any status other than 3 passes through
            // unchanged.
            accountBean.setAuthStatus(2);
        }
        // The registration value is stored unchanged as the registered-days field; no date
        // arithmetic happens here.
        accountBean.setRegisteredDays(resp.getRegTime());
        accountBean.setAuthRemark(resp.getAuthRemark());
        accountBean.setFaceUrl(resp.getFaceUrl());
        accountBean.setRemainUseCount(resp.getRemainUseCount());
        accountBean.setCarbon(resp.getCarbon());
        return accountBean;
    }
}
