/*
 * Wraps the response's payment method list in a PaymentMethodBean and gives each entry an icon and
 * a localized title chosen by its type. Type 1 is bank card, 2 is WeChat and 3 is Alipay. Entries
 * of any other type keep whatever icon and title they had. A null response or an empty list
 * returns null.
 */
package com.ps.recycling2c.converter;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PaymentMethod;
import com.ps.recycling2c.bean.PaymentMethodBean;
import com.ps.recycling2c.bean.resp.PaymentMethodResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * @description 支付方式转换工具
 */

public class PaymentMethodConverter implements Converter<PaymentMethodResp, PaymentMethodBean> {

    @Override
    public PaymentMethodBean convert(PaymentMethodResp response) {
        if (response == null || response.getPayMethodList().isEmpty()) {
            return null;
        }
        PaymentMethodBean result = new PaymentMethodBean();
        result.setPayMethods(response.getPayMethodList());

        // The icon and title are set on each PaymentMethod read back from the bean after
        // setPayMethods.
        for (PaymentMethod p : result.getPayMethods()) {
            if (p.getType() == 2) {
                p.setIconRes(R.drawable.icon_payment_wechat);
                p.setTitle(ResourceUtils.getString(R.string.string_payment_method_wechat));
            } else if (p.getType() == 3) {
                p.setIconRes(R.drawable.icon_payment_alipay);
                p.setTitle(ResourceUtils.getString(R.string.string_payment_method_alipay));
            } else if (p.getType() == 1) {
                p.setIconRes(R.drawable.icon_payment_bankcard);
                p.setTitle(ResourceUtils.getString(R.string.string_payment_method_bankcard));
            }
        }

        return result;
    }
}
