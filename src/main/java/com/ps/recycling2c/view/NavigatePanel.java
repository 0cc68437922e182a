/*
 * Shows a panel listing map choices as tappable rows. Callers set the title, the map list and the
 * style before showing it. onCreateContentView builds the view from one of two layouts, and onShow
 * fills in the title and rebuilds the rows. A tap, when the user is logged in, hides the panel and
 * hands the chosen MapBean to the listener. centerStyle is read in onCreateContentView and
 * getLayoutParams, so it only takes effect if set before those run.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MapBean;

import java.util.ArrayList;
import java.util.List;

public class NavigatePanel extends BasePanel {
    private LinearLayout mContentLayout;
    private TextView mTitleView;
    private TextView mCancelButton;

    /**
     * Holds its own copy of the entries, so later changes to the caller's list do not alter the
     * rows.
     */
    private List<MapBean> mMapList = new ArrayList<MapBean>();

    private String mTitle;

    private OnClickMapItemListener mListener;

    private boolean centerStyle = false;

    public NavigatePanel(Context context, OnClickMapItemListener listener) {
        super(context);
        this.mListener = listener;
    }

    public NavigatePanel(Context context, boolean isScreenStyle, OnClickMapItemListener listener) {
        super(context, isScreenStyle);
        this.mListener = listener;
    }

    public void setTitle(String recycleName) {
        // Prefixes the recycle name with a localized string; setupTitle hides the title while this
        // was never called.
        mTitle = ResourceUtils.getString2(R.string.string_navigate_start) + recycleName;
    }

    public void setCenterStyle(boolean centerStyle) {
        this.centerStyle = centerStyle;
    }

    public void setMapList(List<MapBean> mapList) {
        // A null list is ignored and keeps the previous entries; any other list replaces them.
        if (mapList == null) {
            return;
        }

        if (mMapList.size() > 0) {
            mMapList.clear();
        }
        mMapList.addAll(mapList);
    }

    @Override
    protected View onCreateContentView() {
        View contentView;
        // The centre layout has no title view, so mTitleView stays null and setupTitle returns
        // early.
        if (centerStyle) {
            contentView = View.inflate(mContext, R.layout.panel_navigate_center_layout, null);
        } else {
            contentView = View.inflate(mContext, R.layout.panel_navigate_layout, null);
            mTitleView = (TextView) contentView.findViewById(R.id.panel_title_text_view);
        }
        // Both layouts must provide these two ids.
        mCancelButton = (TextView) contentView.findViewById(R.id.panel_cancel_button);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.panel_content_layout);

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        return contentView;
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = super.getLayoutParams();
        if (centerStyle) {
            // Only centre style changes gravity; otherwise the base class parameters are returned
            // unchanged.
            params.gravity = Gravity.CENTER;
        }
        return params;
    }

    @Override
    protected void onShow() {
        // Fills in the content before the base class shows the panel.
        setupContent();

        super.onShow();
    }

    private void setupContent() {
        setupTitle();
        setupMapList();
    }

    private void setupTitle() {
        if (mTitleView == null) {
            return;
        }
        if (mTitle == null) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitle);
        }
    }

    private void setupMapList() {
        if (mMapList.size() == 0) {
            return;
        }

        // Rows are rebuilt from scratch on each show, so repeated shows do not stack duplicates.
        mContentLayout.removeAllViews();
        for (final MapBean mapBean : mMapList) {
            createItemView(mapBean);
        }
    }

    /**
     * Adds one row and then a divider for each entry, so the last row is also followed by a
     * divider.
     */
    private void createItemView(final MapBean mapBean) {
        TextView itemView = new TextView(mContext);
        LinearLayout.LayoutParams itemParams;

        itemView.setText(mapBean.mapName);
        // The dimension is already resolved to pixels, so the size is set in pixel units rather
        // than sp.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
        itemView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.recycle_records_item_button_drawable);

        itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_44));
        itemParams.gravity = Gravity.CENTER;
        mContentLayout.addView(itemView, itemParams);

        View dividerView = new View(mContext);
        dividerView.setBackgroundResource(R.color.common_color_F1F1F1);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize2(R.dimen.divider_height));
        mContentLayout.addView(dividerView, dividerParams);

        // 点击地图项
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, the tap returns without hiding the panel or notifying the
                // listener.
                if (!LoginChecker.getInstance().isLogin()) {
                    return;
                }
                hidePanel();
                if (mListener != null) {
                    mListener.onClickMapItemView(mapBean);
                }

            }
        });
    }

    /**
     * Replaces any listener passed to a constructor.
     */
    public void setOnClickMapItemListener(OnClickMapItemListener listener) {
        this.mListener = listener;
    }

    public interface OnClickMapItemListener {
        void onClickMapItemView(MapBean mapBean);
    }
}
