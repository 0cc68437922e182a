/*
 * Loads one machine's details and the user's house QR code for a MachineDetailContract.View2,
 * showing a loading state around each request and reporting failures through the view.
 * loadMachineDetail builds a MachineReq, runs a MachineDetailRequest whose response the
 * MachineDetailConverter model turns into a MachineDetailBean, and passes the bean to the view.
 * That request is kept in detailTask so that onDestroy2 can cancel it. loadHouseQrcode runs a
 * UserHouseQrcodeTask that is not stored, and tags both its result and its error with the same
 * flag string.
 */
package com.ps.recycling2c.machine.presenter;

import android.text.TextUtils;

import com.ps.recycling2c.api.MachineDetailRequest;
import com.ps.recycling2c.api.UserHouseQrcodeTask;
import com.ps.recycling2c.bean.MachineDetailBean;
import com.ps.recycling2c.bean.req.MachineReq;
import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.converter.MachineDetailConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.machine.presenter.contract.MachineDetailContract;

public class MachineDetailPresenter extends BaseViewPresenter<MachineDetailContract.View2, MachineDetailConverter> implements MachineDetailContract
{

    private MachineDetailRequest detailTask;

    private MachineReq machineReq;

    public MachineDetailPresenter(MachineDetailContract.View2 view)
    {
        super(view, new MachineDetailConverter());
    }

    @Override
    public void onStart2()
    {
    }

    @Override
    public void onPause2()
    {

    }

    @Override
    public void loadMachineDetail(String siteCode)
    {
        // A null or empty site code returns before showLoading, so no loading state is left open.
        if (TextUtils.isEmpty(siteCode))
        {
            return;
        }
        this.machineReq = new MachineReq();
        machineReq.siteCode = siteCode;
        // Each call replaces detailTask, so onDestroy2 can only cancel the most recent detail
        // request.
        detailTask = new MachineDetailRequest(machineReq);
        view.showLoading();
        detailTask.execute(new ConvertingCallback<MachineDetailResp, MachineDetailBean>()
        {

            @Override
            public void onConverted(MachineDetailBean response)
            {
                handleDetail(response);
            }

            @Override
            public MachineDetailBean convert(MachineDetailResp resp)
            {
                // Conversion is delegated to the MachineDetailConverter handed to the base class,
                // which is available here as model.
                return model.convert(resp);
            }

            public void handleDetail(MachineDetailBean detailBean)
            {

                // A null bean goes through the same error path as a failed request, with an empty
                // message and a fixed code, so the view still stops loading and shows a toast.
                if (detailBean == null)
                {
                    shouldProcess("", "native_common_error", null);
                    return;
                }

                view.stopLoading();
                view.showMachineDetail(detailBean);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object customized)
            {
                view.stopLoading();
                view.showToast(code, msg);
                // Returns whether ErrorCodes classes this code as not to be retried.
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void loadHouseQrcode()
    {
        view.showLoading();
        new UserHouseQrcodeTask(new NotParamReq()).execute(new ResponseCallback<UserHouseQrcodeResp>()
        {
            @Override
            public void onSuccess(UserHouseQrcodeResp resp)
            {
                view.stopLoading();
                // The same flag is passed to showError below, so the view can match either outcome
                // to this request.
                view.showHouseQrcode(resp, "FLAG_GET_HOUSE_QRCODE");
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object customized)
            {
                view.stopLoading();
                view.showError(code, msg, "FLAG_GET_HOUSE_QRCODE");
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void onDestroy2()
    {
        // Nothing is cancelled if loadMachineDetail never got past its empty-code check.
        if (detailTask == null)
        {
            return;
        }
        detailTask.cancel();
    }

    @Override
    public void onStop()
    {

    }

}
