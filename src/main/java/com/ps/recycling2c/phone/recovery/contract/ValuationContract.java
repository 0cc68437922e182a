/*
 * Declares the contract between the phone valuation screen and its presenter: the presenter loads
 * either a valuation or an evaluation, and the view gets back either the result or an error, with
 * a separate pair of view methods for each of the two requests.
 */
package com.ps.recycling2c.phone.recovery.contract;

import com.ps.recycling2c.bean.req.PhoneEvaluationQueryReq;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

public interface ValuationContract extends LifecycleCallbacks {
    interface ValuationView extends BaseView {
        void showValuation(PhoneValuationResp bean);

        void showEvaluation(PhoneValuationResp bean);

        void showError(String param1, String param2, Object param3);

        void showEvaluationError(String param1, String param2, Object param3);
    }

    void loadValuation(PhoneValuationReq params);

    void loadEvaluation(PhoneEvaluationQueryReq params);
}
