/*
 * Contract between a brand screen and its presenter: the presenter loads brands, then gives the
 * view a full list, an appended page or an error, with each list carrying a more-pages flag.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

public interface BrandContract extends LifecycleCallbacks {

    interface BrandViewCallback extends BaseView {

        void showBrands(List<PhoneBrandBean> brands, boolean hasMore);

        void appendBrands(List<PhoneBrandBean> brands, boolean hasMore);

        void showError(String msg, String code);
    }

    void loadBrands();

    void showBrandsByInitial(String brandId);
}
