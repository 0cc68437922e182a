package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * Presenter contract for brand search. Results reach the view through showSearchResults along with a
 * more-pages flag.
 */
public interface BrandListContract extends LifecycleCallbacks {

    interface BrandListViewCallback extends BaseView {
        void showSearchResults(List<PhoneBrandBean> brands, boolean hasMore);
    }

    void searchBrands(String keyword);
}
