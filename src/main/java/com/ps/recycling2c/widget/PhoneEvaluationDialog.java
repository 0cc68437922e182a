/*
 * Bottom-anchored dialog that lists name/value pairs from a PhoneMoreDetailBean, with one row
 * built in code per list item. The constructor makes the window span the full width at the bottom
 * of the screen. onCreate inflates the layout, wires the close button and fills the rows. The rows
 * are built once in onCreate, so the detail has to be given through the two-argument constructor
 * before the dialog is first shown.
 */
package com.ps.recycling2c.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneMoreDetailBean;

import java.util.List;

public class PhoneEvaluationDialog extends Dialog implements View.OnClickListener {

    private PhoneMoreDetailBean detail;

    private LinearLayout itemContainer;

    public PhoneEvaluationDialog(Context context) {
        super(context, R.style.DialogBottomStyle);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the full-width content reach the screen edges.
        decorView.setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }

    public PhoneEvaluationDialog(Context context,PhoneMoreDetailBean detail){
        this(context);
        this.detail = detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_pop_phone_evaluation);

        bindViews();

        fillItems();
    }


    private void bindViews(){
        itemContainer = (LinearLayout) findViewById(R.id.item_container);

        findViewById(R.id.btn_closed).setOnClickListener(this);
    }

    private void fillItems(){
        // A null detail or a null list leaves the container empty.
        if(detail==null || detail.getList() == null){
            return;
        }

        List<PhoneMoreDetailBean.ListItemBean> items = detail.getList();
        for(PhoneMoreDetailBean.ListItemBean item : items){
            View itemRow = createRow(item.getName(),item.getValue());
            itemContainer.addView(itemRow);
        }
    }

    private View createRow(String title,String value){

        //默认的params
        LinearLayout  rowContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 1 px gap below each white row.
        params.setMargins(0,0,0,1);
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        rowContainer.setLayoutParams(params);
        rowContainer.setBackgroundColor(Color.WHITE);

        // This 16 dp value becomes the outer margins of both text views.
        int padding = DensityUtil.dip2px(getContext(), 16);


        //创建左边的TextView
        TextView titleTv = new TextView(getContext());
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.setMargins(padding,padding,0,padding);
        // With zero widths, the weights 0.4 and 0.6 split the row after margins: 1000 px gives 400
        // for the title and 600 for the value.
        leftParams.weight = 0.4f;
        leftParams.gravity = Gravity.CENTER_VERTICAL;
        titleTv.setTextColor(getContext().getResources().getColor(R.color.common_color_333333));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // valueOf("END") resolves to TruncateAt.END, so long single-line text is cut with an
        // ellipsis at its end.
        titleTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        titleTv.setSingleLine(true);
        titleTv.setText(title);
        rowContainer.addView(titleTv,leftParams);

        //创建右边的TextView
        TextView valueTv = new TextView(getContext());
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.setMargins(0,padding,padding,padding);
        rightParams.weight = 0.6f;
        rightParams.gravity = Gravity.CENTER_VERTICAL;
        // The value text is right-aligned within its 60% share.
        valueTv.setGravity(Gravity.RIGHT);
        valueTv.setTextColor(Color.parseColor("#676767"));
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        valueTv.setSingleLine(true);
        valueTv.setText(value);
        rowContainer.addView(valueTv,rightParams);

        return rowContainer;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered, so every click reaching here dismisses.
        this.dismiss();
    }
}
