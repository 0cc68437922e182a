/*
 * Reply listing payment methods as PaymentMethod items; the list may be null if absent.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.PaymentMethod;
import java.io.Serializable;
import java.util.List;

public class PaymentMethodResp implements Serializable {
    private List<PaymentMethod> payMethodList;

    public List<PaymentMethod> getPayMethodList() {
        return payMethodList;
    }
}
