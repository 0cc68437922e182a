/*
 * Maps a bank check response to a CheckBankBean that carries only the bank name. It returns null
 * when the response is null or its bank name is empty, so callers must treat null as "no usable
 * bank name".
 */
package com.ps.recycling2c.converter;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.bean.CheckBankBean;
import com.ps.recycling2c.bean.resp.CheckBankResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * @description 检查银行转换
 */

public class CheckBankConverter implements Converter<CheckBankResp, CheckBankBean> {

    @Override
    public CheckBankBean convert(CheckBankResp resp) {
        CheckBankBean bean = new CheckBankBean();
        if (resp == null || StringUtils.isEmpty(resp.getBankName())) {
            return null;
        } else {
            bean.setBankName(resp.getBankName());
            return bean;
        }
    }
}
