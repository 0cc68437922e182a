/*
 * Shows a titled horizontal list of privileges, whose items, row layout and title depend on an
 * integer type. setType must come before bindList, since bindList reads the type to build the data
 * and choose the layout. The view is not hidden at construction, unlike its sibling views.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ps.recycling2c.R;
import com.ps.recycling2c.throwrubbish.adapter.PrivilegeAdapter;

import java.util.List;

public class ItemGarbagePrivilegeView extends RelativeLayout {

    @BindView(R.id.privilege_list)
    RecyclerView mPrivilegeListView;
    @BindView(R.id.privilege_name_tv)
    TextView mPrivilegeNameView;

    /**
     * Defaults to 0 until setType is called, which selects the non-VIP branch of bindList.
     */
    private int type;
    private PrivilegeAdapter adapter;

    public ItemGarbagePrivilegeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemGarbagePrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemGarbagePrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_garbage_disposal_privilege, this);
        ButterKnife.bind(this);
    }

    public ItemGarbagePrivilegeView setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Type 1 gets the VIP title and item_privilege_vip rows. Every other value keeps the intro
     * title and item_privilege rows. Each call replaces the adapter with a new one built from
     * PrivilegeAdapter.buildPrivileges(type).
     */
    public void bindList() {
        List<PrivilegeAdapter.PrivilegeItem> datas = PrivilegeAdapter.buildPrivileges(type);
        int layoutId;
        String title = "代扔服务介绍";
        if (type == 1) {
            title = "我的VIP特权";
            layoutId = R.layout.item_privilege_vip;
        } else {
            layoutId = R.layout.item_privilege;
        }
        mPrivilegeNameView.setText(title);
        adapter = new PrivilegeAdapter(layoutId, datas);
        mPrivilegeListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPrivilegeListView.setAdapter(adapter);
    }
}
