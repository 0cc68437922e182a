/*
 * Builds a shareable card, entirely in its constructor, that shows the user's income, a QR code
 * and one row per recycled bill item. An optional order award becomes one extra row at the end.
 * The type argument switches the unit text, tip text and per-row amount icon when it equals 1. The
 * static createItemView and addAwardItemView build rows into any given container, so they can be
 * used without this class.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleBillItemBean;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.CategoryIconUtil;
import com.ps.recycling2c.util.QrCodeGenerator;

import java.util.ArrayList;
import java.util.List;

public class RecycleShareView extends LinearLayout {

    private LinearLayout mContentLayout;
    /**
     * Passed as both the width and the height to QrCodeGenerator.createQrCode.
     */
    private int QRImageSize = 250;
    private ImageView QRImage;
    private List<RecycleBillItemBean> mList = new ArrayList<>();
    private String mInCome;
    /**
     * Default QR payload; the constructor replaces it with AppConfig's channel URL whenever that
     * URL is non-empty.
     */
    private String QRCodeContent = "https://www.recycle-app.example/static-file/html/download.html?type=app";
    private TextView mUserIncomeText;
    private RecycleKindItemBean.OrderAwardBean orderAward;
    private TextView mUnitTv;
    private TextView mAdTipsTv;

    /**
     * When type equals 1, the unit label, tip text and each row's amount icon change; any other
     * type keeps the layout defaults.
     */
    public RecycleShareView(Context context, String income, List<RecycleBillItemBean> list, RecycleKindItemBean.OrderAwardBean orderAward, int type) {
        super(context);
        View view = inflate(context, R.layout.view_recycle_share_layout, this);
        mContentLayout = view.findViewById(R.id.recycle_item_view_layout);
        mUserIncomeText = view.findViewById(R.id.recycle_user_income_text_view_3);
        mUnitTv = view.findViewById(R.id.recycle_user_income_text_view_4);
        mAdTipsTv = view.findViewById(R.id.ad_tip);
        if (type == 1) {//公益回收
            mUnitTv.setText("公益值");
            mAdTipsTv.setText("绿叶智能回收，以废代捐 快乐公益");
        }
        QRImage = view.findViewById(R.id.qr_code);
        mInCome = income;

        // Rows are built from this copy, so later changes to the caller's list do not affect the
        // card, and a null list simply gives no item rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        this.orderAward = orderAward;
        // 替换渠道二维码内容
        String url = AppConfig.getInstance().getChannelUrl();
        if (!TextUtils.isEmpty(url)) {
            QRCodeContent = url;
        }
        // Must run last, because initData reads QRCodeContent, mInCome, mList and orderAward, all
        // set above.
        initData(context, type);
    }

    private void initData(Context context, int type) {
        setupUserIncome(mInCome);
        Bitmap bitmap = QrCodeGenerator.createQrCode(context, QRCodeContent, QRImageSize, QRImageSize);
        // On a null bitmap the QR ImageView keeps whatever the layout gave it.
        if (bitmap != null) {
            QRImage.setImageBitmap(bitmap);
        }
        for (RecycleBillItemBean itemData : mList) {
            createItemView(context, mContentLayout, itemData, type);
        }

        if (orderAward != null) {
            // Wraps the award in a bill item so it reuses the normal row layout. Only the
            // description, amount and icon resource are filled in.
            RecycleBillItemBean recycleBillItemBean = new RecycleBillItemBean();
            recycleBillItemBean.setRecycleKind(orderAward.getDescription());
            recycleBillItemBean.setAmount(orderAward.getAmount());
            recycleBillItemBean.setRecycleKindIcon(R.drawable.ic_recycle_award);
            createItemView(context, mContentLayout, recycleBillItemBean, type);

        }

    }

    public void setupUserIncome(String income) {
        // Public so the income can be changed after construction; the text style is applied before
        // the text is set.
        KeyboardUtil.applyTextStyle(getContext(), mUserIncomeText);
        mUserIncomeText.setText(income);
    }

    /**
     * Each call appends one horizontal row to viewGroup, built from four parts. They are an icon,
     * the kind name in a fixed 100 dp column, the count and unit in a weight-1 block that takes
     * the spare width, and the amount with an icon on its right at the row's end.
     */
    public static void createItemView(Context context, ViewGroup viewGroup, final RecycleBillItemBean itemData, int type) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams parentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        parentLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_20);
        parentLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
        parentLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
        parentLayoutParams.gravity = Gravity.CENTER;
        viewGroup.addView(linearLayout, parentLayoutParams);

        ImageView iconImageView = new ImageView(context);
        LayoutParams iconLayoutParams = new LayoutParams(
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_28),
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_28));

        // A kind id takes precedence and CategoryIconUtil supplies the drawable from it. Otherwise
        // the bean's own icon resource is used, which is the value the award row sets.
        if (itemData.getRecycleKindId() != null) {
            int drawable = CategoryIconUtil.setCategoryIcon(iconImageView, itemData.getRecycleKindId());
            iconImageView.setImageResource(drawable);
        } else {
            iconImageView.setImageResource(itemData.getRecycleKindIcon());
        }
        iconLayoutParams.gravity = Gravity.CENTER;
        linearLayout.addView(iconImageView, iconLayoutParams);

        TextView recycleKindText = new TextView(context);
        LayoutParams recycleKindLayoutParams = new LayoutParams(
                DensityUtil.dp2px(context, 100),
                LayoutParams.WRAP_CONTENT
        );
        recycleKindLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_15);
        recycleKindLayoutParams.gravity = Gravity.CENTER;
        recycleKindText.setText(itemData.getRecycleKind());

        // getDimensionPixelSize2 already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        recycleKindText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        recycleKindText.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        linearLayout.addView(recycleKindText, recycleKindLayoutParams);
        //数量与单位
        LinearLayout amountLinearLayout = new LinearLayout(context);
        // A zero width with weight 1 gives this block all the width left after the icon, the 100
        // dp name column and the wrap-content amount block.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        amountLinearLayout.setLayoutParams(layoutParams);
        amountLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView recycleCountTv = new TextView(context);
        LayoutParams plastic_bottle_count = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        recycleCountTv.getPaint().setFakeBoldText(true);
        plastic_bottle_count.gravity = Gravity.CENTER;
        // A 0.9 line-spacing multiplier and no font padding trim the vertical space around the
        // bold count.
        recycleCountTv.setLineSpacing(0f, 0.9f);//行间距
        recycleCountTv.setIncludeFontPadding(false);
        recycleCountTv.setText(itemData.getRecycleCount());
        recycleCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
        recycleCountTv.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        amountLinearLayout.addView(recycleCountTv, plastic_bottle_count);
        TextView kuaiTv = new TextView(context);
        LayoutParams kuaiLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        kuaiLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        kuaiLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_1);
        // The smaller unit text sits at the bottom of the block, beside the larger count.
        kuaiLayoutParams.gravity = Gravity.BOTTOM;
        kuaiTv.setText(itemData.getUnit());
        kuaiTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_12));
        kuaiTv.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
        amountLinearLayout.addView(kuaiTv, kuaiLayoutParams);

        linearLayout.addView(amountLinearLayout);

        //金币/ 公益值
        LinearLayout amountMoneyLinearLayout = new LinearLayout(context);
        LayoutParams moneyLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moneyLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        amountMoneyLinearLayout.setLayoutParams(moneyLayoutParams);
        amountMoneyLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        //金币
        TextView moneyTv = new TextView(context);
        LayoutParams moneytvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moneytvLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        moneytvLayoutParams.gravity = Gravity.CENTER;
        moneyTv.setLineSpacing(0f, 0.9f);//行间距
        moneyTv.setIncludeFontPadding(false);
        moneyTv.getPaint().setFakeBoldText(true);
        moneyTv.setText(itemData.getAmount());
        moneyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
        moneyTv.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        // The amount icon is a square, 16 dp on each side.
        int drawableWH = DensityUtil.dp2px(context, 16);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ico_green_gold);
        if (type == 1) {//公益回收
            drawable = context.getResources().getDrawable(R.drawable.icon_welfare_value);
        }
        // setCompoundDrawables draws using the drawable's existing bounds, so they must be set
        // here for the icon to appear at 16 dp.
        drawable.setBounds(0, 0, drawableWH, drawableWH);
        moneyTv.setCompoundDrawables(null, null, drawable, null);
        moneyTv.setCompoundDrawablePadding(DensityUtil.dp2px(context, 5));
        amountMoneyLinearLayout.addView(moneyTv, moneytvLayoutParams);
        linearLayout.addView(amountMoneyLinearLayout);
    }


    /**
     * 底部的补贴层
     */
    public static void addAwardItemView(LinearLayout contentLinearLayout, String title, String amount) {

        // With a non-null root, View.inflate attaches the layout to contentLinearLayout and
        // returns that root. The lookups below therefore search the whole container and return the
        // first matching views.
        View view = View.inflate(contentLinearLayout.getContext(), R.layout.item_recycle_sub_award_end, contentLinearLayout);

        TextView mAmountTv = view.findViewById(R.id.tv_amount_money);
        TextView mTitleTv = view.findViewById(R.id.tv_title);
        KeyboardUtil.applyTextStyle(contentLinearLayout.getContext(), mAmountTv);
        mAmountTv.setText(amount);
        mTitleTv.setText(title);

    }


}
