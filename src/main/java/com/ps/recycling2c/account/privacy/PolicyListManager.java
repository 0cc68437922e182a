/*
 * Keeps the list of policy documents, each a title and a URL, in a process-wide singleton.
 * Creating the singleton starts a network fetch. When the fetch succeeds with a list, the
 * in-memory list is replaced and the whole response is stored as JSON under
 * "PREF_POLICY_LIST_KEY". getPolicyList fills an empty list first from that stored JSON and,
 * failing that, from the built-in default entries. It returns the live internal list. Because the
 * fetch is asynchronous, the first reads may return cached or default entries, and a later success
 * replaces them in the same list object.
 */
package com.ps.recycling2c.account.privacy;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.api.PolicyListTask;
import com.ps.recycling2c.bean.resp.PolicyListResp;
import com.ps.recycling2c.bean.resp.PolicyListResp.PolicyBean;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class PolicyListManager {

	private PolicyListTask policyService;

	private List<PolicyBean> policies = new ArrayList<PolicyListResp.PolicyBean>();
	
	/**
	 * Created lazily by getInstance; the constructor starts the network fetch, so the first call
	 * triggers the request.
	 */
	static PolicyListManager instance;
	private PolicyListManager() {
		initialize();
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance and start only one fetch.
	 */
	public synchronized static PolicyListManager getInstance() {
		if (instance == null) {
			instance = new PolicyListManager();
		}
		return instance;
	}

    private void initialize() {
        if (policyService == null) {
        	policyService = new PolicyListTask();
        }
        fetchPolicyList();
    }

    private void fetchPolicyList() {
    	
        policyService = new PolicyListTask();
        policyService.execute(new ResponseCallback<PolicyListResp>() {

            @Override
            public boolean shouldProcess(String message, String s1, Object obj) {
                return false;
            }

            @Override
            public void onSuccess(PolicyListResp resp) {
                // A null response or null list is ignored, so the current entries and stored JSON
                // are left as they are.
                if (resp != null && resp.getList() != null) {
                	policies.clear();
                    policies.addAll(resp.getList());
                    // Stores the entire response, so getPolicyList can rebuild it with fromJson on
                    // a later run.
                    SpUtil.putString("PREF_POLICY_LIST_KEY", GsonHelper.getInstance().toJson(resp));
				}
            }
        });
    }
    
    public List<PolicyBean> getPolicyList() {
    	
    	// Memory is used first; the stored JSON is read only when the list is empty.
    	if (policies == null || policies.size() < 1) {
    		String policyStr = SpUtil.getString("PREF_POLICY_LIST_KEY");
        	if (!TextUtils.isEmpty(policyStr)) {
    			// If the stored text parses to null or has no list, nothing is added and the
    			// defaults below take over.
    			PolicyListResp resp = GsonHelper.getInstance().fromJson(policyStr, PolicyListResp.class);
    			if (resp != null && resp.getList() != null) {
    				if (policies == null) {
						policies = new ArrayList<PolicyListResp.PolicyBean>();
					}
    				policies.addAll(resp.getList());
    			}
    		}
		}
    	
		// Last resort: with no fetched and no cached entries, the list is rebuilt from
		// defaultPolicies. Three built-in rows give three entries.
		if (policies == null || policies.size() < 1) {
			policies = new ArrayList<PolicyListResp.PolicyBean>();
			
			for (String[] createData : defaultPolicies) {
				PolicyBean bean = new PolicyBean();
				bean.setTitle(createData[0]);
				bean.setUrl(createData[1]);
				policies.add(bean);
			}
		}
		
		// Callers get the manager's own list, not a copy, so a later successful fetch changes its
		// contents.
		return policies;
	}
    
    /**
     * Each row is {title, url}: index 0 becomes the bean's title and index 1 its URL.
     */
    private String[][] defaultPolicies = {{"“蓝鲸”用户服务协议", UrlConstants.serviceContractUrl},
            {"蓝鲸上门回收免责条款", UrlConstants.disclaimerUrl},
            {"隐私保护政策", UrlConstants.privacyUrl},
    		};
}
