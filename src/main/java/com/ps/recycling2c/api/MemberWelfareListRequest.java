/*
 * Requests one page of the user bill via queryUserBill, with a MemberShipListReq built from the
 * caller's page number and a fixed page size.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.MemberShipListReq;
import com.ps.recycling2c.bean.resp.MemberWelfareListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class MemberWelfareListRequest extends BaseFTRequest<RecycleApi, MemberWelfareListResp> {
    /**
     * Field initializers run before the constructor body, so pageSize is already "20" when
     * memberShipReq is built.
     */
    private String pageSize = "20";
    private MemberShipListReq memberShipReq;

    /**
     * The page is fixed per instance: new MemberWelfareListRequest("3") sends
     * MemberShipListReq("3", "20"), so each page needs a new request.
     */
    public MemberWelfareListRequest(String pageNum) {
        this.memberShipReq=new MemberShipListReq(pageNum,pageSize);
    }

    @Override
    public Observable<FTBaseResp<MemberWelfareListResp>> buildObservable(RecycleApi service) {
        return service.queryUserBill(RequestBodyFactory.createRequestBody(memberShipReq));
    }
}
