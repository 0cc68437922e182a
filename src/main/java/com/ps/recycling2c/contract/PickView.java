/*
 * Pick contracts: the outer interface loads picks and returns them as an ArrayList of PickBean,
 * computes an int array from three item strings and submits a PhoneOrderReq, and the nested one
 * fetches picks and submits a time and an address.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.req.PhoneOrderReq;
import com.ps.recycling2c.bean.resp.PickBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.ArrayList;

/**
 * 拾荒View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PickView extends LifecycleCallbacks {
    void loadPicks();
    ArrayList<PickBean> getPicks();
    int[] calculatePick(String firstItem, String secondItem, String thirdItem);
    void submitPickOrder(PhoneOrderReq req);

    interface PickPresenter extends BaseView {
        void fetchPicks(String userToken, String selectedItems);
        void submitPick(String appointTime, String addressInfo);
    }
}
