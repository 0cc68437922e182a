/*
 * Sends a GuideReq carrying a food waste id, an order number and a free-text opinion to
 * suggestGarbageClassifier, returning the untyped FTBaseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.GuideReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class GuideThirdTask extends BaseVoidTask<RecycleApi> {

    private GuideReq guide;

    /**
     * Uses the three-argument GuideReq constructor; call this before call(), as guide is null
     * until set.
     */
    public void setGuide(int foodWasteId, String orderNumber, String opinion) {
        this.guide = new GuideReq(foodWasteId, orderNumber, opinion);
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.suggestGarbageClassifier(RequestBodyFactory.createRequestBody(guide));
    }
}
