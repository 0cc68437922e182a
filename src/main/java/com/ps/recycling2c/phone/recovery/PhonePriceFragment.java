/*
 * Lists the priced result and leads on to order filling. onLoadError reads the PhoneValuationResp
 * from the arguments and builds the rows from it plus three typed rows. It also binds a footer
 * button that opens FillOrderActivity with the response. Refresh is disabled, and onRefresh
 * finishes any refresh at once.
 */
package com.ps.recycling2c.phone.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseRecyclerFragment;
import com.ps.recycling2c.angcyo.base.DividerItem;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.auth.item.TypedItemData;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.phone.FillOrderActivity;
import com.ps.recycling2c.phone.recovery.item.ButtonItem;
import com.ps.recycling2c.phone.recovery.item.FlowItem;
import com.ps.recycling2c.phone.recovery.item.PriceItem;
import com.ps.recycling2c.phone.recovery.item.TipItem;

import java.util.ArrayList;
import java.util.List;

public class PhonePriceFragment extends BaseRecyclerFragment {

    /**
     * Set in onLoadError and read later by the footer click handler.
     */
    PhoneValuationResp valuation;
    ButtonItem footerButton = new ButtonItem();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar = false;
        noRefresh = true;
    }

    @Override
    protected RMultipleItemAdapter createAdapter() {
        return new RMultipleItemAdapter() {
            @Override
            public void registerItems() {
                super.registerItems();
                itemManager.addItem(new PriceItem());
                itemManager.addItem(new FlowItem());
                itemManager.addItem(new TipItem());
                itemManager.addItem(new DividerItem());
            }
        };
    }

    @Override
    protected void onLoadError() {
        super.onLoadError();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This key is shared with PhonePriceActivity, which stores the response under it.
            valuation = bundle.getParcelable(PhonePriceActivity.KEY_QUERY_ARGS);
            List<AdapterItem> items = new ArrayList<>();
            // The response itself is the first row. It is followed by typed rows of types 6, 7 and
            // -100, the last being the same trailer used in PhoneEvaluateFragment's list.
            items.add(valuation);
            items.add(new TypedItemData(6));
            items.add(new TypedItemData(7));


            items.add(new TypedItemData(-100));
            adapter.setItems(items);

            footerButton.setButtonTextResId(R.string.string_phone_get_money);
            footerButton.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The response goes to FillOrderActivity under this extra name, with request
                    // code 100.
                    Intent intent = new Intent(getActivity(), FillOrderActivity.class);
                    intent.putExtra("extra_phone_valuation_list", valuation);
                    ActivityUtils.startActivityForResult(getActivity(), intent, false, 100);
                }
            });
            footerButton.bindData(viewHolder, null, -1);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutID() {
        // Always the layout used with the footer button, which this fragment binds whenever
        // arguments exist.
        return R.layout.auth_custom_recycler_layout;
    }
}
