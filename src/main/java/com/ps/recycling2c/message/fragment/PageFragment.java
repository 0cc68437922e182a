/*
 * Page for a message type that has sub types. It reads its type and tab bean from the arguments,
 * then builds an inner tab strip and ViewPager with one PageSubFragment per sub type. The inner
 * pages live in this fragment's child fragment manager through MsgListAdapter, and each receives
 * the parent's type string together with its own sub-tab bean.
 */
package com.ps.recycling2c.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.code.tool.utilsmodule.util.event.EventMessage;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.message.adapter.MsgListAdapter;

import java.util.List;

/**
 * @desc 带二级分类的消息页面
 */
public class PageFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MsgListAdapter adapter;
    /**
     * Stays "-1" only when there are no arguments; with arguments it takes whatever page_index
     * holds, possibly null.
     */
    private String pageIndex = "-1";
    private MsgTabResp.MsgTabBean tabBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getString("page_index");
            tabBean = (MsgTabResp.MsgTabBean) getArguments().getSerializable("page_sub_tab");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_msg_page;
    }

    @Override
    public String getTitleContent() {
        // Returns the title stored by setTitleContent, which MessageListActivity sets before the
        // fragment is added.
        return titleContent;
    }

    @Override
    protected void initViews(View view) {
        setTitleBarVisible(false);
        view.findViewById(R.id.v_base_common_shadow).setVisibility(View.GONE);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.vp_sub);
        // The child manager keeps the inner pages scoped to this fragment, separate from the
        // activity's pages.
        adapter = new MsgListAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        setupSubTabs();
    }

    private void setupSubTabs() {
        // Without a tab bean the method returns before setAdapter, leaving the inner pager empty
        // and the tab strip unlinked.
        if (tabBean == null) {
            return;
        }
        PageSubFragment fragment;
        Bundle args;
        List<MsgTabResp.MsgTabBean> subTabs = tabBean.getSubMessageType();
        if (subTabs != null && subTabs.size() > 0) {
            for (MsgTabResp.MsgTabBean tab : subTabs) {
                fragment = new PageSubFragment();
                args = new Bundle();
                // Every sub page gets the parent's type string under page_index, while
                // page_sub_tab carries the sub type's own bean.
                args.putSerializable("page_index", pageIndex);
                args.putSerializable("page_sub_tab", tab);
                fragment.setArguments(args);
                fragment.setTitleContent(tab.getMessageName());
                adapter.addFragment(fragment);
            }
        }
        // The adapter is attached only after all pages are added, since addFragment does not
        // notify.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Does nothing; read-mark events are handled by the list pages in PageSubFragment.onEvent.
     */
    @Override
    public void onEvent(EventMessage event) {

    }
}
