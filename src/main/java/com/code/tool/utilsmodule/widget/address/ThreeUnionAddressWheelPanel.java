/*
 * Panel docked to the bottom of the screen that wraps a CharacterPickerView under a header row
 * holding a cancel control, a title and a confirm button. onCreateContentView builds the whole
 * view tree in code and stores the controls that the setters use later. Confirm passes the
 * picker's three current selections to OnSureButtonClickListener and then hides the panel, while
 * cancel only hides it. setAddList loads the data and applies default colours and text size. The
 * style setters forward to the picker's wheels, which exist only after data has been loaded.
 */
package com.code.tool.utilsmodule.widget.address;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.code.tool.utilsmodule.widget.AlphaTextView;
import com.code.tool.utilsmodule.widget.panel.BasePanel;

/**
 * 三地址选择控件
 */
public class ThreeUnionAddressWheelPanel extends BasePanel {

    private TextView mTitleTextView;
    private AlphaTextView mCancelButton;
    private AlphaImageView mImageCancelButton;
    /**
     * Optional; confirm still hides the panel when this is null.
     */
    private OnSureButtonClickListener mListener;
    private CharacterPickerView mCharacterPickerView;

    public ThreeUnionAddressWheelPanel(Context context) {
        super(context);
    }

    public ThreeUnionAddressWheelPanel(Context context, boolean isTransparent) {
        super(context, isTransparent);
    }

    @Override
    protected View onCreateContentView() {
        // Vertical root with a white background: header row on top, picker below.
        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));

        // Header row of fixed height space_48, laid out left to right in the order the children
        // are added.
        LinearLayout mHeadLayout = new LinearLayout(mContext);
        mHeadLayout.setBackgroundResource(R.color.common_color_EFF1F4);
        mHeadLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_48)));
        mHeadLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Shared by the cancel controls and confirm button: each is as wide as its content and as
        // tall as the header.
        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mCancelButton = new AlphaTextView(mContext);
        mCancelButton.setLayoutParams(mLayoutParams1);
        mCancelButton.setText(ResourceUtils.getString2(R.string.cancel));
        mCancelButton.setTextColor(ResourceUtils.getColor(R.color.common_color_5932EA));
        mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        mCancelButton.setGravity(Gravity.LEFT | Gravity.CENTER);
        mCancelButton.setPadding(ResourceUtils.getDimensionPixelSize2(R.dimen.space_16), 0, ResourceUtils.getDimensionPixelSize2(R.dimen.space_16), 0);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });

        // The image cancel control starts hidden; setCancelButtonDrawable swaps it in for the text
        // one, so only one shows at a time.
        mImageCancelButton = new AlphaImageView(mContext);
        mImageCancelButton.setLayoutParams(mLayoutParams1);
        mImageCancelButton.setVisibility(View.GONE);
        mImageCancelButton.setPadding(ResourceUtils.getDimensionPixelSize2(R.dimen.space_26), 0, ResourceUtils.getDimensionPixelSize2(R.dimen.space_16), 0);
        mImageCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });

        mTitleTextView = new TextView(mContext);
        // Zero width with weight 1 makes the title take all the space between the cancel and
        // confirm controls, so its centred text sits between them.
        LinearLayout.LayoutParams mTitleTextViewLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTitleTextViewLayoutParams.weight = 1;
        mTitleTextView.setGravity(Gravity.CENTER);

        mTitleTextView.setLayoutParams(mTitleTextViewLayoutParams);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
        mTitleTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_13334D));

        AlphaTextView mButton = new AlphaTextView(mContext);
        mButton.setLayoutParams(mLayoutParams1);
        mButton.setText(ResourceUtils.getString2(R.string.yes));
        mButton.setTextColor(ResourceUtils.getColor(R.color.common_color_5932EA));
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        mButton.setGravity(Gravity.RIGHT | Gravity.CENTER);
        mButton.setPadding(ResourceUtils.getDimensionPixelSize2(R.dimen.space_16), 0, ResourceUtils.getDimensionPixelSize2(R.dimen.space_26), 0);

        // Add order fixes the row as cancel text, cancel image, title, confirm.
        mHeadLayout.addView(mCancelButton);
        mHeadLayout.addView(mImageCancelButton);
        mHeadLayout.addView(mTitleTextView);
        mHeadLayout.addView(mButton);

        mLinearLayout.addView(mHeadLayout);

        mCharacterPickerView = new CharacterPickerView(mContext);
        LinearLayout.LayoutParams mCharacterPickerViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top margin separates the wheels from the header.
        mCharacterPickerViewLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);

        mCharacterPickerViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mCharacterPickerView.setLayoutParams(mCharacterPickerViewLayoutParams);


        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any of the three values can be null when the picker has no data at that level.
                if (mListener != null) {
                    mListener.onButtonClick(mCharacterPickerView.getFirstItem(), mCharacterPickerView.getSecondItem(), mCharacterPickerView.getThirdItem());
                }
                hidePanel();
            }
        });

        mLinearLayout.addView(mCharacterPickerView);
        return mLinearLayout;
    }

    /**
     * Clears and hides the text cancel button before showing the image one. It relies on
     * onCreateContentView having created both.
     */
    public void setCancelButtonDrawable(int drawable) {
        mCancelButton.setText("");
        mCancelButton.setVisibility(View.GONE);
        mImageCancelButton.setImageResource(drawable);
        mImageCancelButton.setVisibility(View.VISIBLE);
    }

    public void setOnButtonListener(OnSureButtonClickListener listener) {
        this.mListener = listener;
    }

    /**
     * These forward to the picker and only work once setAddList has loaded data. setAddList also
     * overwrites them with its defaults, so call them afterwards.
     */
    public void setColorCenter(int colorCenter) {
        mCharacterPickerView.setupColorCenter(colorCenter);
    }

    public void setColorOut(int colorOut) {
        mCharacterPickerView.setupColorOut(colorOut);

    }

    public void setColorLine(int colorLine) {
        mCharacterPickerView.setupColorLine(colorLine);
    }

    public void setTextSize(float textSize) {
        mCharacterPickerView.setupTextSize(textSize);
    }

    /**
     * A color or size of 0 keeps the current default, so colour value 0 itself cannot be applied.
     * The size is taken in pixels.
     */
    public void setTitle(String title, int color, int size) {
        mTitleTextView.setText(title);
        if (color != 0) {
            mTitleTextView.setTextColor(color);
        }
        if (size != 0) {
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setAddList(CountyBean mCountyBean) {
        mCharacterPickerView.setupPickerData(mCountyBean);
        // Without any province the wheels are never set up, so there is nothing to style.
        if (mCharacterPickerView.getFirstItem() == null) return;
        // Default styling applied after every successful data load.
        mCharacterPickerView.setupColorCenter(ResourceUtils.getColor(R.color.common_color_13334D));
        mCharacterPickerView.setupColorOut(ResourceUtils.getColor(R.color.common_color_697D91));
        mCharacterPickerView.setupColorLine(ResourceUtils.getColor(R.color.common_color_E4E4E6));
        mCharacterPickerView.setupTextSize(ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
    }

    /**
     * Receives the province, city and third-level selections, in that order.
     */
    public interface OnSureButtonClickListener {
        void onButtonClick(AddressBean add1, AddressBean add2, AddressBean add3);
    }

    /**
     * Fixed size from the space_375 and space_250 dimensions, anchored at the bottom and centred
     * horizontally.
     */
    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        int width = ResourceUtils.getDimensionPixelSize2(R.dimen.space_375);
        int height = ResourceUtils.getDimensionPixelSize2(R.dimen.space_250);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(width, height);
        mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return mLayoutParams;
    }

}
