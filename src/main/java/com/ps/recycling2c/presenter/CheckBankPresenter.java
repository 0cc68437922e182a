/*
 * Looks up the bank name for a card number and reports it to the view as granted or denied.
 * showPermission builds a CheckBankReq and runs CheckBankTask. The CheckBankResp is converted to a
 * CheckBankBean through the CheckBankConverter held by the base class, and the bank name goes to
 * view.onPermissionGranted. Errors, and a missing or empty name, go to view.onPermissionDenied. A
 * checking flag keeps one lookup in flight and is also what isPermissionGranted returns.
 */
package com.ps.recycling2c.presenter;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.CheckBankTask;
import com.ps.recycling2c.bean.CheckBankBean;
import com.ps.recycling2c.bean.req.CheckBankReq;
import com.ps.recycling2c.bean.resp.CheckBankResp;
import com.ps.recycling2c.contract.PermissionView;
import com.ps.recycling2c.converter.CheckBankConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;

/**
 * 返回银行名称
 */
public class CheckBankPresenter extends BaseViewPresenter<PermissionView.PermissionPresenter, CheckBankConverter> implements PermissionView {

    private CheckBankTask request;
    /**
     * Set when a lookup starts and cleared in both the error callback and the converted callback.
     */
    private boolean checking = false;

    public CheckBankPresenter(PermissionView.PermissionPresenter model) {
        super(model, new CheckBankConverter());
    }

    @Override
    public void onDestroy2() {
        if (request == null) {
            return;
        }
        request.cancel();
    }


    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void showPermission(String bankNum) {

        // A second call while a lookup is running is dropped rather than queued, so its card
        // number is never checked.
        if (checking) {
            return;
        }

        checking = true;

        CheckBankReq checkBankReq = new CheckBankReq(bankNum);

        request = new CheckBankTask(checkBankReq);

        request.execute(new ConvertingCallback() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                checking = false;

                view.onPermissionDenied(errorMsg);

                return false;
            }

            @Override
            public Object convert(Object srcObj) {
                CheckBankResp checkBankResp = (CheckBankResp) srcObj;

                return convertResp(checkBankResp);
            }

            @Override
            public void onConverted(Object destObj) {
                CheckBankBean checkBankBean = (CheckBankBean) destObj;

                onChecked(checkBankBean);
            }

            public void onChecked(CheckBankBean checkBankBean) {

                checking = false;

                if (checkBankBean == null || StringUtils.isEmpty(checkBankBean.getBankName())) {

                    // An empty result is routed through shouldProcess, which clears checking again
                    // and passes the generic error string to onPermissionDenied; the code string
                    // is not used there.
                    shouldProcess(ResourceUtils.getString(R.string.string_error), "resp_body_is_null", null);
                    return;
                }

                view.onPermissionGranted(checkBankBean.getBankName());
            }

            public CheckBankBean convertResp(CheckBankResp checkBankResp) {

                return model.convert(checkBankResp);
            }

        });
    }

    @Override
    public boolean isPermissionGranted() {
        // True only while a lookup is in flight, not whether a bank name was found.
        return checking;
    }
}
