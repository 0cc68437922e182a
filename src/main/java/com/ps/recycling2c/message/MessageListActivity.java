/*
 * Shows the top-level message screen: a title bar with an all-read button above a tab strip and a
 * ViewPager with one page per message type. onCreate wires the views and asks a
 * MessageListPresenter for the tab list. The presenter answers through showMsgTabs, fetchMessages
 * on failure, onLoadMoreStart for an empty state and onLoadError. showMsgTabs builds a
 * PageFragment for tabs that carry sub types and a PageSubFragment otherwise, passing each its
 * type and tab bean in the arguments. The all-read button asks for confirmation before calling
 * refreshMessages, and read-mark events arriving in onEventMainThread clear the red dots on the
 * tabs.
 */
package com.ps.recycling2c.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.code.tool.utilsmodule.widget.tab.TabLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MsgReadMarkBean;
import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.contract.MessageView;
import com.ps.recycling2c.presenter.MessageListPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.message.fragment.PageFragment;
import com.ps.recycling2c.message.fragment.PageSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 消息列表
 */

public class MessageListActivity extends BaseActivity implements TitleBar.OnRightButtonClickListener,
        MessageView.MessagePresenter {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MessagePagerAdapter pagerAdapter;
    /**
     * Typed as MessageView but built as a MessageListPresenter in onCreate; the activity gets the
     * results back through the MessageView.MessagePresenter callbacks it implements.
     */
    private MessageView presenter;
    
    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString2(R.string.string_message);
    }
    
    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_list_layout_2;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        mTitleBar.setRightButtonText(ResourceUtils.getString2(R.string.string_all_read));
        mTitleBar.setShowRightButton(true);
        mTitleBar.setOnRightButtonClickListener(this);
        hideTitleShadow();
        // 显示线
        setupDividerLineVisible(true);
        presenter = new MessageListPresenter(this);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The adapter starts with no pages; showMsgTabs fills it once the presenter returns the
        // tab list.
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The loading cover is started before the request, so the screen stays covered until
        // showMsgTabs calls showContentView or an error status replaces it.
        startBackgroundLoading();
        presenter.loadMessages();
    }
    
    @Override
    public void showMsgTabs(MsgTabResp response) {
        List<MsgTabResp.MsgTabBean> tabs = response.getMessages();
        BaseFragment fragment;
        MsgTabResp.MsgTabBean temp;
        Bundle bundle;
        for (MsgTabResp.MsgTabBean tab : tabs) {
            // 处理二次标签
            if (tab.getSubMessageType() != null) {
                fragment = new PageFragment();
            } else {
                fragment = new PageSubFragment();
            }
            bundle = new Bundle();
            // Both fragment types read these two keys in onCreate; page_index carries the message
            // type string, not a numeric position.
            bundle.putString("page_index", tab.getMessageType());
            bundle.putSerializable("page_sub_tab", tab);
            fragment.setTitleContent(tab.getMessageName());
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment);
        }
        // Fragments were appended in response order, so tab i of the strip lines up with
        // tabs.get(i) in the loop below.
        pagerAdapter.notifyDataSetChanged();
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            // A null tab is skipped rather than failing the loop; for example, msgCount 3 shows
            // the dot and 0 hides it.
            if (tabView != null) {
                temp = tabs.get(i);
                // 标签数量大于0，那么显示红点
                tabView.setDotVisible(temp.getMsgCount() > 0);
            }
        }
        showContentView();
    }
    
    @Override
    public void fetchMessages(String errorCode, String message) {
        // errorCode must not be null, since equals is called on it; the one listed code gets the
        // no-wifi icon, and every other code gets the load-failed icon.
        if (errorCode.equals("NATIVE_RESPONSE_E23000")){
            showErrorStatus(message, R.drawable.icon_no_wifi);
        }else{
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }
    
    @Override
    public void onRefreshStart() {}
    
    @Override
    public void onLoadMoreStart() {
        // Shows the empty state with the no-message text, replacing the loading cover.
        showNoDataStatus(ResourceUtils.getString2(R.string.string_no_message), R.drawable.icon_empty);
    }
    
    @Override
    public void onLoadError() {
        // Only ends the loading cover; any error or empty status set by the other callbacks stays
        // visible.
        endBackgroundLoading();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate reached the presenter
        // assignment.
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }
    
    @Override
    public void onRightButtonClick() {
        // Without a connection only a toast is shown and no dialog opens, so refreshMessages is
        // never requested offline.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.show(this, getString(R.string.string_no_wifi));
            return;
        }
        SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        dialog.addOnlyTitle(getString(R.string.string_mark_all_message_read));
        dialog.addYesAndNoButton(getString(R.string.yes), getString(R.string.cancel), false);
        dialog.setOnDialogButtonClickListener(this::onDialogButtonClick);
        dialog.show();
    }
    
    /**
     * Only the yes button triggers the mark-all-read request; cancel or any other id falls
     * through.
     */
    private boolean onDialogButtonClick(SimpleMsgDialog dialog, int which, Object data) {
        if (which == SimpleMsgDialog.ID_BUTTON_YES) {// 全部已读
            presenter.refreshMessages();
        }
        return false;
    }
    
    @Override
    public void onExceptionAllViewClick() {
        // Retry from the error view repeats the load sequence of onCreate: loading cover first,
        // then loadMessages.
        super.onExceptionAllViewClick();
        startBackgroundLoading();
        presenter.loadMessages();
    }
    
    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // data stays null for any payload that is not a MsgReadMarkBean, and the check below then
        // rejects the event.
        MsgReadMarkBean data = !(event.data instanceof MsgReadMarkBean) ? null : (MsgReadMarkBean) event.data;
        if (event.key.equals("key_event_message_read_mark") && tabLayout != null && data != null) {
            if (data.getCleanType() < 0) { // 全部清除
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabView = tabLayout.getTabAt(i);
                    if (tabView != null) {
                        tabView.setDotVisible(false);
                    }
                }
            } else {
                // For a non-negative cleanType, only a count below 1 clears a dot, and cleanType
                // is 1-based: cleanType 2 with count 0 clears the dot on tab index 1.
                if (data.getCount() < 1) {
                    try {
                        // Any exception from the lookup, for example for an index outside the
                        // strip, is printed and the event is otherwise ignored.
                        TabLayout.Tab tabView = tabLayout.getTabAt(data.getCleanType() - 1);
                        if (tabView != null) {
                            tabView.setDotVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Holds the pages in insertion order; addFragment does not notify, so showMsgTabs calls
     * notifyDataSetChanged once after adding them all.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments = new ArrayList<>();

        private MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * @desc 添加Fragment
         */
        private void addFragment(BaseFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions yield null rather than throwing.
            return position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions get an empty title; in range, the title is the one set by
            // setTitleContent in showMsgTabs.
            return position < fragments.size() ? fragments.get(position).getTitleContent() : "";
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context the presenter asks for.
        return this;
    }

    /**
     * Left empty because loading is shown through startBackgroundLoading and endBackgroundLoading
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
