/*
 * Three linked scroll wheels that let the user pick a province, a city and a third-level entry
 * from a CountyBean. setupPickerData fills wheel one with the provinces, wheel two with the first
 * province's cities and wheel three with the first city's streetList. Scrolling wheel one rebuilds
 * wheels two and three, and scrolling wheel two rebuilds wheel three. After each change, and after
 * each scroll of wheel three, the current selections go to the OnAddressSelectListener if one is
 * set. The wheel fields stay null until setupPickerData runs with at least one province, so the
 * styling setters must be called after it.
 */
package com.code.tool.utilsmodule.widget.address;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.widget.loopview.LoopView;
import com.code.tool.utilsmodule.widget.loopview.OnAddressSelectListener;
import com.code.tool.utilsmodule.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CharacterPickerView extends FrameLayout {

    /**
     * Root of the inflated layout; setupPickerData looks up the three wheels inside it.
     */
    private View mView;
    private OnAddressSelectListener mOnAddressSelectListener;
    private LoopView mLoopView1;
    private LoopView mLoopView2;
    private LoopView mLoopView3;

    private List<AddressBean> mAddressList;

    /**
     * Beans behind each wheel, kept in the same order as the matching mItems list. This lets a
     * wheel's selected index map straight back to its bean.
     */
    private List<ProvinceBean> mOptions1Items = new ArrayList<>();
    private List<CityBean> mOptions2Items = new ArrayList<>();
    private List<AddressBean> mOptions3Items = new ArrayList<>();

    /**
     * Display names shown on each wheel, rebuilt whenever the bean list at that level changes.
     */
    private List<String> mItems1 = new ArrayList<>();
    private List<String> mItems2 = new ArrayList<>();
    private List<String> mItems3 = new ArrayList<>();

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CharacterPickerView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Only inflates and attaches the layout; the wheels are looked up later, in setupPickerData.
     */
    private void init(Context context) {
        mView = View.inflate(context, R.layout.three_union, null);
        addView(mView);

    }

    /**
     * Maps wheel one's selected index back to that province's AddressBean. It returns null before
     * setup or when there are no provinces.
     */
    public AddressBean getFirstItem() {
        return mLoopView1 != null && !mOptions1Items.isEmpty() ? mOptions1Items.get(
                mLoopView1.getSelectedItem()).province : null;
    }

    /**
     * Same lookup for the city wheel; null until cities have been loaded.
     */
    public AddressBean getSecondItem() {
        return mLoopView2 != null && !mOptions2Items.isEmpty() ? mOptions2Items.get(
                mLoopView2.getSelectedItem()).city : null;
    }

    /**
     * Returns the third-level bean itself, since mOptions3Items holds AddressBean entries
     * directly; null when the current city has none.
     */
    public AddressBean getThirdItem() {
        return mLoopView2 != null && !mOptions3Items.isEmpty() ? mOptions3Items.get(
                mLoopView3.getSelectedItem()) : null;
    }


    public void setupPickerData(CountyBean mCountyBean) {

        // Null or empty input returns before anything is cleared, so the wheels keep their earlier
        // data and listeners.
        if (mCountyBean == null || mCountyBean.provinceBeanList == null || mCountyBean.provinceBeanList.isEmpty()) {
            return;
        }

        // mItems2 and mItems3 are not cleared here because each is cleared just before it is
        // refilled below.
        mOptions1Items.clear();
        mItems1.clear();
        mOptions2Items.clear();
        mOptions3Items.clear();
        mOptions1Items.addAll(mCountyBean.provinceBeanList);
        // The wheels are looked up on every call, which is what makes the fields non-null after
        // the first call with data.
        mLoopView1 = mView.findViewById(R.id.j_options1);
        mLoopView2 = mView.findViewById(R.id.j_options2);
        mLoopView3 = mView.findViewById(R.id.j_options3);

        for (int i = 0; i < mOptions1Items.size(); i++) {
            mItems1.add(mOptions1Items.get(i).province.name);
        }

        System.out.println("数据:" + mItems1);
        mLoopView1.setItems(mItems1);
        mLoopView1.setCurrentItem(0);
        mLoopView1.refresh();
        // 滑动监听
        mLoopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // An index of -1 is ignored, so the lower wheels keep their current contents.
                if (index == -1) {
                    return;
                }
                // Example: picking the province at index 2 with cities [A, B] shows A and B on
                // wheel two at position 0. Wheel three then shows the names in A's streetList. The
                // selected province must have at least one city, because the first city is read
                // next.
                ProvinceBean mProvinceBean = mOptions1Items.get(index);
                mOptions2Items.clear();
                mOptions3Items.clear();
                mOptions2Items.addAll(mProvinceBean.cityList);
                mItems2.clear();
                for (int i = 0; i < mOptions2Items.size(); i++) {
                    mItems2.add(mOptions2Items.get(i).city.name);
                }
                mLoopView2.setItems(mItems2);
                mLoopView2.setCurrentItem(0);
                CityBean mCityBean = mOptions2Items.get(0);
                mOptions3Items.addAll(mCityBean.streetList);

                mItems3.clear();
                for (int i = 0; i < mOptions3Items.size(); i++) {
                    mItems3.add(mOptions3Items.get(i).name);
                }
                mLoopView3.setItems(mItems3);
                mLoopView3.setCurrentItem(0);
                // Reports the new combination only after both lower wheels have been refilled, so
                // the listener never sees a stale city or street.
                updateListener();
            }

            @Override
            public void onItemSelected(String item) {

            }
        });

        // Initial fill uses the first province and its first city, matching the position 0 set on
        // each wheel.
        ProvinceBean mProvinceBean = mOptions1Items.get(0);
        mOptions2Items.addAll(mProvinceBean.cityList);
        mItems2.clear();
        for (int i = 0; i < mOptions2Items.size(); i++) {
            mItems2.add(mOptions2Items.get(i).city.name);
        }
        mLoopView2.setItems(mItems2);
        mLoopView2.setCurrentItem(0);
        mLoopView2.refresh();

        // 滑动监听
        mLoopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == -1) {
                    return;
                }
                // Only wheel three depends on the city, so wheel one's data is left untouched
                // here.
                mOptions3Items.clear();

                CityBean mCityBean = mOptions2Items.get(index);
                mOptions3Items.addAll(mCityBean.streetList);
                mItems3.clear();
                for (int i = 0; i < mOptions3Items.size(); i++) {
                    mItems3.add(mOptions3Items.get(i).name);
                }
                mLoopView3.setItems(mItems3);
                mLoopView3.setCurrentItem(0);
                updateListener();
            }

            @Override
            public void onItemSelected(String item) {

            }
        });

        CityBean mCityBean = mOptions2Items.get(0);
        mOptions3Items.addAll(mCityBean.streetList);
        mItems3.clear();
        for (int i = 0; i < mOptions3Items.size(); i++) {
            mItems3.add(mOptions3Items.get(i).name);
        }
        mLoopView3.setItems(mItems3);
        mLoopView3.setCurrentItem(0);
        mLoopView3.refresh();

        // 滑动监听
        mLoopView3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateListener();
            }

            @Override
            public void onItemSelected(String item) {

            }
        });
        // Sends the starting selection once; a listener set after this call only hears about later
        // scrolls.
        updateListener();
    }


    /**
     * Reads each wheel's selected index and maps it to the bean at that position. A level whose
     * list is empty is reported as null instead of being indexed.
     */
    private void updateListener() {
        if (mOnAddressSelectListener == null) {
            return;
        }

        AddressBean mAddressBean1 = !mOptions1Items.isEmpty() ? mOptions1Items.get(
                mLoopView1.getSelectedItem()).province : null;
        AddressBean mAddressBean2 = !mOptions2Items.isEmpty() ? mOptions2Items.get(
                mLoopView2.getSelectedItem()).city : null;
        AddressBean mAddressBean3 = !mOptions3Items.isEmpty() ? mOptions3Items.get(
                mLoopView3.getSelectedItem()) : null;

        mOnAddressSelectListener.onAddressSelected(mAddressBean1, mAddressBean2, mAddressBean3);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setupCyclic(boolean cyclic) {
        // These setters use the wheel fields, so they depend on setupPickerData having run with
        // data.
        mLoopView1.setLoop(cyclic);
        mLoopView2.setLoop(cyclic);
        mLoopView3.setLoop(cyclic);
    }

    /**
     * 设置中间项的颜色
     *
     * @param color 中间项的颜色
     */
    public void setupColorCenter(int color) {
        System.out.println("mLoopView1:" + mLoopView1);
        System.out.println("mLoopView2:" + mLoopView2);
        System.out.println("mLoopView3:" + mLoopView3);
        mLoopView1.setColorCenter(color);
        mLoopView2.setColorCenter(color);
        mLoopView3.setColorCenter(color);
    }

    /**
     * 设置分割线以外文字的颜色
     *
     * @param color 分割线以外文字的颜色
     */
    public void setupColorOut(int color) {
        mLoopView1.setColorOut(color);
        mLoopView2.setColorOut(color);
        mLoopView3.setColorOut(color);
    }

    /**
     * 设置分割线的颜色
     *
     * @param color 分割线的颜色
     */
    public void setupColorLine(int color) {
        mLoopView1.setColorLine(color);
        mLoopView2.setColorLine(color);
        mLoopView3.setColorLine(color);
    }

    /**
     * Text size.
     */
    public void setupTextSize(float x) {
        mLoopView1.setTextSize(x);
        mLoopView2.setTextSize(x);
        mLoopView3.setTextSize(x);
    }

    /**
     * 设置监听
     *
     * @param onAddressSelectListener 监听回调
     */
    public void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
        // Setting the listener alone does not fire it; the next updateListener call does.
        mOnAddressSelectListener = onAddressSelectListener;
    }
}
