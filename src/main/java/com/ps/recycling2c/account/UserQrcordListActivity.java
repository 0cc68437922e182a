/*
 * Lists two QR code kinds and shows the chosen one's code in a dialog. Tapping row 0 asks the
 * cabinet presenter to load a code, and tapping row 1 asks the house presenter. Each presenter
 * calls back into this activity with a response or an error, and the loading indicator follows
 * showLoading and stopLoading. A response with an empty code is treated like an error and shown as
 * a toast.
 */
package com.ps.recycling2c.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.UserQrcodeListAdapter;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.bean.resp.UserQrcodeResp;
import com.ps.recycling2c.contract.HouseQrcodeView;
import com.ps.recycling2c.contract.UserQrcodeView;
import com.ps.recycling2c.presenter.HouseQrcodePresenter;
import com.ps.recycling2c.presenter.QrCodePresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.widget.qrcode.QrCodeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户二维码列表页
 */
public class UserQrcordListActivity extends BaseActivity implements HouseQrcodeView.HouseQrcodePresenter, UserQrcodeView.UserQrcodePresenter {

    @BindView(R.id.qrcode_list_recycle_view)
    RecyclerView recyclerView;

    /**
     * Created in onCreate as a QrCodePresenter with this activity as its callback; answers arrive
     * in showUserQrcode or fetchUserQrcode.
     */
    private UserQrcodeView cabinetPresenter;

    /**
     * Created as a HouseQrcodePresenter; answers arrive in showQrcode or fetchQrcode.
     */
    private HouseQrcodeView housePresenter;

    /**
     * Row labels; their order fixes what each position means in the click listener.
     */
    private List<String> items = new ArrayList<>();

    private UserQrcodeListAdapter qrcodeListAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_qrcode_list;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.setting_qr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();


        // finish() only schedules closing, so the setup below still runs for a logged-out user.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
        }

        // Runs before the presenters are created, but no click can arrive until onCreate returns,
        // so both exist by then.
        initRecyclerView();

        if (cabinetPresenter == null) {
            cabinetPresenter = new QrCodePresenter(this);
        }

        if (housePresenter == null) {
            housePresenter = new HouseQrcodePresenter(this);
        }
    }

    private void initRecyclerView() {
        items.clear();
        items.add("蓝鲸机柜");
        items.add("智能垃圾屋");

        qrcodeListAdapter = new UserQrcodeListAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(qrcodeListAdapter);

        qrcodeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match the order of items: 0 is the cabinet entry and 1 the house
                // entry. Any other position is ignored.
                if (position == 0) {
                    cabinetPresenter.loadUserQrcode();
                } else if (position == 1) {
                    housePresenter.loadQrcode();
                }
            }
        });
    }

    private void showQrcodeDialog(boolean isHouse, String qrcode) {
        // isHouse tells the dialog which kind of code it shows; mContext comes from BaseActivity.
        QrCodeDialog qrCodeDialog = new QrCodeDialog(mContext, isHouse, qrcode);
        qrCodeDialog.show();
    }

    @Override
    public void showQrcode(UserHouseQrcodeResp response, String message) {
        // An empty code counts as a failure and gets the same toast as a failed request.
        if (StringUtils.isNotEmpty(response.getQrCode())) {
            showQrcodeDialog(true, response.getQrCode());
        } else {
            ToastUtils.show(getContext(), "获取智能垃圾屋二维码信息失败,请重新尝试.");
        }
    }

    @Override
    public void fetchQrcode(String errorCode, String message, String extra) {
        ToastUtils.show(getContext(), "获取智能垃圾屋二维码信息失败,请重新尝试.");
    }

    @Override
    public void showUserQrcode(UserQrcodeResp response, String message) {
        if (StringUtils.isNotEmpty(response.getQrCode())) {
            showQrcodeDialog(false, response.getQrCode());
        } else {
            ToastUtils.show(getContext(), "获取蓝鲸机柜二维码信息失败,请重新尝试.");
        }
    }

    @Override
    public void fetchUserQrcode(String errorCode, String message, String extra) {
        ToastUtils.show(getContext(), "获取蓝鲸机柜二维码信息失败,请重新尝试.");
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    /**
     * Presenters receive this activity as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
