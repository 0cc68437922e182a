/*
 * Calls reAuthUserInfo with an empty body and returns the untyped FTBaseResp; the task takes no
 * input and holds no state.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.frameworkmodule.base.BaseVoidTask;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class VoidActionTask extends BaseVoidTask<RecycleApi> {

    @Override
    public Observable<FTBaseResp> call(RecycleApi api) {
        return api.reAuthUserInfo(RequestBodyFactory.createEmptyBody());
    }
}
