/*
 * Serves a random promotional slogan from a list fetched over the network by SloganListTask.
 * Building the singleton starts the first fetch. Until a successful response fills the list,
 * getRandomSlogan returns a string resource and starts another fetch, so later calls can use
 * fetched slogans.
 */
package com.ps.recycling2c.account;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.SloganListTask;
import com.ps.recycling2c.bean.SloganListBean;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SloganManager {

    static SloganManager instance;
    private SloganListTask sloganApi;

    private List<String> slogans = new ArrayList<>();

    public static synchronized SloganManager getInstance() {
        if (instance == null) {
            instance = new SloganManager();
        }
        return instance;
    }

    private SloganManager() {
        init();
    }

    private void init() {
        if (sloganApi == null) {
            sloganApi = new SloganListTask();
        }
        fetchSlogans();
    }

    private void fetchSlogans() {
        sloganApi.execute(new ResponseCallback<SloganListBean>() {

            @Override
            public void onSuccess(SloganListBean data) {
                // A null response or list leaves the slogans from the last success in place.
                if (data == null || data.getList() == null) {
                    return;
                }

                // The list is replaced as a whole rather than appended to, so repeated fetches do
                // not pile up duplicates.
                slogans.clear();
                slogans.addAll(data.getList());
            }

            @Override
            public boolean shouldProcess(String errorCode, String errorTips, Object id) {
                return false;
            }
        });
    }

    /**
     * 返回的一个随机的宣传语
     */
    public String getRandomSlogan() {
        String target = ResourceUtils.getString(R.string.string_profile_desc);
        if (slogans.size() > 0) {
            // With four slogans, nextInt(4) picks an index from 0 to 3.
            int index = new Random().nextInt(slogans.size());
            target = slogans.get(index);
        } else {
            // The fallback text is returned now, and the fetched slogans only apply to later
            // calls.
            fetchSlogans();
        }

        return target;
    }
}
