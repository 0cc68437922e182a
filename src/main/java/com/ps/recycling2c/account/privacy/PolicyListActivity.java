/*
 * Lists policy documents in a RecyclerView and opens the one that is tapped. On create, it builds
 * a multi-type adapter, then asks PolicyListManager for the list. If the list is null or empty it
 * shows the common empty status; otherwise it copies the list into the adapter's items. A tapped
 * row passes the login check and then opens its URL in AgreementWebActivity. The manager falls
 * back to cached or built-in entries, so the empty status appears only if those also yield
 * nothing.
 */
package com.ps.recycling2c.account.privacy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.privacy.adapter.PolicyTitleAdapter;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.bean.resp.PolicyListResp.PolicyBean;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PolicyListActivity extends BaseActivity
{
    private RecyclerView recyclerView;
    private PolicyListAdapter adapter;
    /**
     * Shared with the adapter through setItems; showPolicies refills this same list instead of
     * replacing it.
     */
    private List<AdapterItem> items = new ArrayList<AdapterItem>();

    @Override
    protected String getTitleContent()
    {
        return ResourceUtils.getString(R.string.string_privacy_policy_title);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();
        initRecyclerView();
        loadPolicies();
    }

    private void initRecyclerView() {
    	recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // init() is called before setAdapter, so the item types are registered before any rows are
        // bound.
        adapter = new PolicyListAdapter();
        adapter.init();
        recyclerView.setAdapter(adapter);
    }

    private void loadPolicies() {
    	List<PolicyBean> policies = PolicyListManager.getInstance().getPolicyList();
    	
    	// Checks both null and empty, and either case shows the empty view instead of an empty
    	// list.
    	if (policies != null && policies.size() > 0) {
    		showPolicies(policies);
		} else {
			showNoDataStatus(ResourceUtils.getString(R.string.common_empty_view), R.drawable.icon_empty);
		}
	}
    
    public void showPolicies(List<PolicyBean> list) {
        
        // Skipped if the adapter has not been created yet, so calling this before initRecyclerView
        // does nothing.
        if (adapter != null) {
            // Clearing first makes repeated calls replace the rows instead of appending
            // duplicates.
            items.clear();
            items.addAll(list);
            adapter.setItems(items);
            }
	}

    class PolicyListAdapter extends RMultipleItemAdapter
    {
        @Override
        public void registerItemTypes()
        {
            super.registerItemTypes();
            PolicyTitleAdapter adapter = new PolicyTitleAdapter();
            // Every row click is routed to openPolicy, which receives the clicked PolicyBean.
            adapter.setItemClickListener((baseItem) -> openPolicy(baseItem));
            // Registering the title provider is what lets PolicyBean rows render; other types come
            // from the superclass.
            providerDelegate.registerProvider(adapter);
        }

        private void openPolicy(final PolicyBean chache) {
            // A failed login check leaves the row click with no effect.
            if (!LoginChecker.getInstance().check()) return;
            AgreementWebActivity.openPage(PolicyListActivity.this, chache.getUrl());
        }
    }
}
