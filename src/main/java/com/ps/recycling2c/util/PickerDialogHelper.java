/*
 * Builds an options picker of one, two or three linked levels from a list of PickBean items and
 * reports the choice through PickListener. The constructor flattens the tree into second- and
 * third-level lists indexed by first-level position. show builds the picker on its first call and
 * reuses it afterwards, so the title, listener and preselection from that first call stay in
 * effect. onPicked maps the returned indexes back to beans.
 */
package com.ps.recycling2c.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ps.recycling2c.bean.resp.PickBean;
import com.ps.recycling2c.widget.picker.OptionsPickerView;

import java.util.ArrayList;

public class PickerDialogHelper {
	/**
	 * The lists run in parallel: secondItems.get(i) holds the children of firstItems.get(i), and
	 * thirdItems.get(i).get(j) holds the children of that child.
	 */
	private ArrayList<PickBean> firstItems = new ArrayList<>();
	private ArrayList<ArrayList<PickBean.parentBean>> secondItems = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<PickBean.parentBean>>> thirdItems = new ArrayList<>();
	private Context context;
	private OptionsPickerView pickerView;
	/**
	 * The depth flags come from the first item alone, so every item is treated as having the same
	 * depth as list.get(0).
	 */
	private boolean hasFirstLevel;
	private boolean hasSecondLevel;
	private boolean hasThirdLevel;

	public PickerDialogHelper(Context context, ArrayList<PickBean> items) {
		this.context = context;
		loadItems(items);
	}

	public void show(PickListener pickListener, String title, int[] selectorsArray) {
		if (pickerView == null) {
			pickerView = new OptionsPickerView.Builder(context, (options1, options2, options3, v) -> onPicked(pickListener, options1, options2, options3, v))
					.setTitleText(title)
					.setCyclic(true)
					.setItemsVisible(Color.parseColor("#f2f3f5"))
					.setTextColorCenter(Color.parseColor("#A5AEB7"))
					.setYOffset(Color.parseColor("#0E2238"))
					.setXOffset(Color.parseColor("#A5AEB7"))
					.setTextColorOut(Color.parseColor("#FF3B9BFF"))
					.setTextColorIn(0xFFF7F8F9)
					.setTextSizeTitle(16)
					.setTextSizeSubmitCancel(16)
					.setTextSize(16)
					.build();
			// The deepest available level sets the picker shape; preselection applies only when
			// the array length equals that depth. With an empty list no flag is set and the picker
			// shows without data.
			if (hasThirdLevel && hasSecondLevel && hasFirstLevel) {
				pickerView.setPicker(firstItems, secondItems, thirdItems);
				if (selectorsArray != null && selectorsArray.length == 3) {
					pickerView.setSelectOptions(selectorsArray[0], selectorsArray[1], selectorsArray[2]);
				}
			} else if (hasSecondLevel && hasFirstLevel) {
				pickerView.setPicker(firstItems, secondItems);
				if (selectorsArray != null && selectorsArray.length == 2) {
					pickerView.setSelectOptions(selectorsArray[0], selectorsArray[1]);
				}
			} else if (hasFirstLevel) {
				pickerView.setPicker(firstItems);
				if (selectorsArray != null && selectorsArray.length == 1) {
					pickerView.setSelectOptions(selectorsArray[0]);
				}
			}
		}
		pickerView.show();
	}

	private void onPicked(PickListener pickListener, int options1, int options2, int options3, View v) {
		try {
			// loadItems adds one thirdItems entry per first-level item, plus a placeholder bean
			// for any child without third-level items. So whenever the chosen first item has
			// children, this branch runs; for two-level data the third value is that placeholder.
			if (thirdItems != null && thirdItems.size() > 0 && thirdItems.get(options1).size() > 0
					&& thirdItems.get(options1).get(options2).size() > 0
					&& secondItems != null && secondItems.get(options1).size() > 0) {
				//返回的分别是三个级别的选中项
				pickListener.onSelect(firstItems.get(options1), secondItems.get(options1).get(options2), thirdItems.get(options1).get(options2).get(options3));
			} else if (thirdItems == null || thirdItems.size() == 0) {
				pickListener.onSelect(firstItems.get(options1), secondItems.get(options1).get(options2), null);
			} else {
				pickListener.onSelect(firstItems.get(options1), null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadItems(ArrayList<PickBean> list) {
		// A null or empty list leaves every flag false and all lists empty.
		if (list == null || list.size() == 0) { return; }

		hasFirstLevel = true;
		firstItems = list;

		if (list.get(0).two != null && list.get(0).two.size() > 0) {
			hasSecondLevel = true;
			if (list.get(0).two.get(0).three != null && list.get(0).two.get(0).three.size() > 0) {
				hasThirdLevel = true;
			}
		}

		// 遍历省份
		for (int i = 0; i < list.size(); i++) {
			ArrayList<PickBean.parentBean> CityList = new ArrayList<>();
			ArrayList<ArrayList<PickBean.parentBean>> Province_AreaList = new ArrayList<>();

			if (list.get(i).two != null) {
				for (int j = 0; j < list.get(i).two.size(); j++) {
					ArrayList<PickBean.parentBean> City_AreaList = new ArrayList<>();

					CityList.add(list.get(i).two.get(j));
					if (list.get(i).two.get(j).three != null && list.get(i).two.get(j).three.size() > 0) {
						// 该城市的所有地区列表
						City_AreaList.addAll(list.get(i).two.get(j).three);
					} else {
						// A child without third-level items gets one empty placeholder bean, so
						// the third column has an entry at that index.
						City_AreaList.add(new PickBean().new parentBean());
					}

					Province_AreaList.add(City_AreaList);
				}
			}
			// Adds one entry for every first-level item, even one with no children, so indexes
			// stay aligned with firstItems.
			secondItems.add(CityList);
			thirdItems.add(Province_AreaList);
		}
	}

	public interface PickListener {
		void onSelect(PickBean first, PickBean.parentBean second, PickBean.parentBean third);
	}
}
