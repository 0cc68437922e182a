/*
 * Counterpart of GuideFirstTask that sends the same two-field GuideReq to
 * disagreeGarbageClassifier, returning only the untyped FTBaseResp.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.req.GuideReq;
import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class GuideSecondTask extends BaseVoidTask<RecycleApi> {

    private GuideReq guide;

    /**
     * Has to precede call(), since guide starts as null; each invocation replaces the previous
     * request.
     */
    public void setGuide(int foodWasteId, String orderNumber) {
        this.guide = new GuideReq(foodWasteId, orderNumber);
    }

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.disagreeGarbageClassifier(RequestBodyFactory.createRequestBody(guide));
    }

}
