/*
 * Binds a resident card through bindCardNoByWdf and expects a BindWdfResidentCardInfoResp payload.
 * setCardInfo fills five string fields and returns the task for chaining. buildObservable then
 * packs those fields into a new BindWdfResidentCardReq on every call.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.BindWdfResidentCardReq;
import com.ps.recycling2c.bean.resp.BindWdfResidentCardInfoResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class BindWdfResidentCardTask extends BaseFTRequest<RecycleApi, BindWdfResidentCardInfoResp> {

    private String name;
    private  String cardNumber;
    private String idNumber;
    private String address;
    private String phone;

    /**
     * The parameter names differ from the field names: idCardNumber is stored in idNumber and
     * mobile is stored in phone. cardNumber comes last here.
     */
    public BindWdfResidentCardTask setCardInfo(String name,String idCardNumber ,String address,
                                               String mobile ,String cardNumber) {
        this.name = name;
        this.cardNumber = cardNumber;
        this.idNumber =idCardNumber;
        this.address = address;
        this.phone = mobile;

        return this;
    }

    @Override
    public Observable<FTBaseResp<BindWdfResidentCardInfoResp>> buildObservable(RecycleApi tRecycleApi) {
        // The arguments go in the order name, idNumber, address, phone, cardNumber. If setCardInfo
        // was never called, all five are null.
        return tRecycleApi.bindCardNoByWdf(RequestBodyFactory.createRequestBody(new BindWdfResidentCardReq(name,idNumber,address,phone,cardNumber)));
    }
}
