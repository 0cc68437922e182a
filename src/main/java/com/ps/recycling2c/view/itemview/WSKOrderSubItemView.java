/*
 * Shows one box of a recycle-bag order inside a list item. The constructor inflates the layout
 * once and binds a PictureHelper to the image grid. Each setData call then fills the name text and
 * the weight/amount text, and either loads the box's pictures into that grid or hides the picture
 * section. Because setData rewrites every shown field, the same instance can be given new data
 * again.
 */
package com.ps.recycling2c.view.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.widget.imageedit.ImageEditListView;
import com.code.tool.utilsmodule.widget.imageedit.PictureHelper;
import com.code.tool.utilsmodule.widget.subitem.BaseSubItemView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.RecycleBagOrderBoxResp;

public class WSKOrderSubItemView extends BaseSubItemView<RecycleBagOrderBoxResp> {
	private TextView mTvResourceName;
	private TextView mTvResourceValue;

	//选择图片相关
	private ImageEditListView mRvImgList;
	private LinearLayout mPicLay;

	private PictureHelper mPicHelper;
	public WSKOrderSubItemView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// With a root and attachToRoot true, inflate adds the layout to this view and returns this
		// view itself, so `view` is this item view.
		view= LayoutInflater.from(getContext()).inflate(R.layout.item_wsk_order_inner_layout,this,true);
		mTvResourceName = view.findViewById(R.id.tv_resource_name);
		mTvResourceValue = view.findViewById(R.id.tv_resource_value);
		initPicListView(view);
	}

	@Override
	public void setData(@NonNull RecycleBagOrderBoxResp data) {
		super.setData(data);
		mTvResourceName.setText(data.getBoxName() + "（重量/收入）");
		// The values are joined as they are, so a weight of 2.5 and an amount of 1.2 show as "2.5
		// / 1.2".
		mTvResourceValue.setText(data.getWeight() + " / " + data.getAmount());
		initPicListData(data);
	}


	/***** 图片采集相关的 *****/
	private void initPicListView(View view) {
		mRvImgList = view.findViewById(R.id.rv_img_list);
		mPicLay = view.findViewById(R.id.item_pic_lay);

		mPicHelper = new PictureHelper(getContext());
		mPicHelper.bindGridListView(mRvImgList);
	}

	private void initPicListData(RecycleBagOrderBoxResp value) {
		// With no pictures, the whole section is hidden. The grid keeps whatever items it held
		// before, but they are not shown.
		if(ListUtils.isNotEmpty(value.getPicList())){
			mRvImgList.setNewData(mRvImgList.createImageItems(value.getPicList()));
			mPicLay.setVisibility(View.VISIBLE);
		}else{
			mPicLay.setVisibility(View.GONE);
		}
	}
}
