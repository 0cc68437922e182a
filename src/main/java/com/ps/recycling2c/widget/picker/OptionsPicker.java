/*
 * Drives three wheel views from a given layout as a picker with one to three levels. setPicker
 * takes nested lists, so the second and third wheels show the sublist that belongs to the
 * positions above them. With linkage on, it installs listeners that swap those wheels' adapters as
 * the first or second wheel moves, and listener1 hands off to listener2. setPickerFlat instead
 * fills each wheel from its own list and installs no listeners. The style setters store a value
 * and push it to all three wheels, and getCurrentItems and setCurrentItems read and restore
 * positions.
 */
package com.ps.recycling2c.widget.picker;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.lib.WheelView;
import com.ps.recycling2c.R;

import java.util.List;

public class OptionsPicker<T> {
    private View view;
    private WheelView wheelOptions1;
    private WheelView wheelOptions2;
    private WheelView wheelOptions3;
    private List<T> items1;
    /**
     * Each entry of items2 is the second-level list for the first-level item at the same index.
     * items3 is indexed the same way, by first and then second position.
     */
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    /**
     * Only setPickerFlat writes or reads the flat lists.
     */
    private List<T> items2Flat;
    private List<T> items3Flat;
    private boolean linkage;
    private OnItemSelectedListener listener1;
    private OnItemSelectedListener listener2;
    /**
     * The 1.6F default reaches the wheels only through applyLineSpacing, which only setLineSpacing
     * calls.
     */
    float lineSpacing = 1.6F;
    int textColorOut;
    int textColorCenter;
    int dividerColor;
    private WheelView.DividerType dividerType;

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        // Applies to all three wheels, including any that setPicker has hidden.
        wheelOptions1.setCyclic(cyclic);
        wheelOptions2.setCyclic(cyclic);
        wheelOptions3.setCyclic(cyclic);
    }

    /**
     * 分别设置第一二三级是否循环滚动
     *
     * @param cyclic1,cyclic2,cyclic3 是否循环
     */
    public void setCyclicEach(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions1.setCyclic(cyclic1);
        wheelOptions2.setCyclic(cyclic2);
        wheelOptions3.setCyclic(cyclic3);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        // Only the view reference changes; the wheel fields still point to the wheels found in the
        // constructor's view.
        this.view = view;
    }

    /**
     * @param linkage 是否联动
     */
    public OptionsPicker(View view, Boolean linkage) {
        // Unboxing a null linkage here throws NullPointerException. Each wheel lookup must
        // succeed, since every method dereferences these fields without a null check.
        this.linkage = linkage;
        this.view = view;
        wheelOptions1 = (WheelView) view.findViewById(R.id.options1);
        wheelOptions2 = (WheelView) view.findViewById(R.id.options2);
        wheelOptions3 = (WheelView) view.findViewById(R.id.options3);
    }

    /**
     * 联动数据设置
     *
     * @param options1Items
     * @param options2Items
     * @param options3Items
     */
    public void setPicker(List<T> options1Items,
                          List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        // Picks the first adapter's second argument from how many levels are given: 12 with one
        // level, 8 with two, 4 with three. For example, a non-null items2 with a null items3 gives
        // 8, while a null items2 gives 12 whatever items3 is.
        int len = items3 == null ? 8 : 4;
        len = items2 == null ? 12 : len;
        // 选项1
        wheelOptions1.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items1,len));// 设置显示个数
        wheelOptions1.setCurrentItem(0);// 初始化时显示的数据
        // 选项2
        if (items2 != null) {
            // The second wheel starts on the first sublist, so a non-null items2 must hold at
            // least one entry. Likewise, items3 and items3.get(0) each need an entry for the third
            // wheel.
            wheelOptions2.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items2.get(0)));
        }
        // The first wheel was just set to 0, so this also starts the second wheel at 0.
        wheelOptions2.setCurrentItem(wheelOptions1.getCurrentItem());
        // 选项3
        if (items3 != null) {
            wheelOptions3.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items3.get(0).get(0)));
        }
        wheelOptions3.setCurrentItem(wheelOptions3.getCurrentItem());

        /** 是否是选项*/
        wheelOptions1.setIsOptions(true);
        wheelOptions2.setIsOptions(true);
        wheelOptions3.setIsOptions(true);

        // Levels that were not supplied are hidden, and their wheels keep whatever adapter they
        // had.
        if (options2Items == null)
            wheelOptions2.setVisibility(View.GONE);
        else
            wheelOptions2.setVisibility(View.VISIBLE);
        if (options3Items == null)
            wheelOptions3.setVisibility(View.GONE);
        else
            wheelOptions3.setVisibility(View.VISIBLE);

        listener1 = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stays 0 when items2 is null, so listener2 then receives 0.
                int item2 = 0;
                try {
                    // 联动修改局部变量来达到联动的效果
                    if (items2 != null) {
                        item2 = wheelOptions2.getCurrentItem();
                        // Clamps the second wheel's old position to the last index of the new
                        // sublist. For example, at position 5 with a 3-item sublist, item2 becomes
                        // 2; an empty sublist gives -1.
                        item2 = item2 >= items2.get(index).size() - 1 ?
                                items2.get(index).size() - 1 : item2;
                        // The second wheel's adapter is swapped only when the list is non-empty
                        // and the sublist for the new first position exists.
                        if (items2.size() > 0 && items2.get(index) != null) {
                            com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T> adapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(items2.get(index));

                            wheelOptions2.setAdapter(adapter);
                            wheelOptions2.setCurrentItem(item2);
                        }
                    }
                    if (items3 != null) {
                        // Passing the clamped index lets the third wheel follow the new first and
                        // second positions in the same step.
                        listener2.onItemSelected(item2);
                    }
                } catch (Exception e) {
                    // Any exception, such as an index past a list's end, is printed and ends the
                    // rest of this update.
                    e.printStackTrace();
                }
            }
        };

        listener2 = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int options2) {
                try {
                    if (items3 != null) {
                        int option1 = wheelOptions1.getCurrentItem();
                        // Clamps the first and second positions to their list bounds before
                        // reading the third-level sublist. For example, with 2 first-level entries
                        // and the first wheel at 3, option1 becomes 1.
                        option1 = option1 >= items3.size() - 1 ?
                                items3.size() - 1 : option1;
                        options2 = options2 >= items2.get(option1).size() - 1 ?
                                items2.get(option1).size() - 1 : options2;

                        // Keeps the third wheel's position inside the new third-level sublist, in
                        // the same way as item2 in listener1.
                        int item3 = wheelOptions3.getCurrentItem();
                        item3 = item3 >= items3.get(option1).get(options2).size() - 1 ?
                                items3.get(option1).get(options2).size() - 1 : item3;
                        if (items3.get(wheelOptions1.getCurrentItem()).size() > 0 &&
                                items3.get(wheelOptions1.getCurrentItem()).get(options2) != null) {
                            com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T> adapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(items3.get(wheelOptions1.getCurrentItem()).get(options2));
                            wheelOptions3.setAdapter(adapter);
                            wheelOptions3.setCurrentItem(item3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        //联动监听
        if (options2Items != null && linkage) {
            // Listeners are registered only with linkage on, and only for levels that exist;
            // without them each wheel scrolls on its own.
            wheelOptions1.setOnItemSelectedListener(listener1);
        }

        if (options3Items != null && linkage) {
            wheelOptions2.setOnItemSelectedListener(listener2);
        }

    }

    /**
     * Fills each wheel from its own independent list and adds no listeners, so the positions never
     * constrain one another. items2 and items3 are left as they were, so getCurrentItems still
     * checks against lists from an earlier setPicker call.
     */
    public void setPickerFlat(List<T> options1Items,
                              List<T> options2Items,
                              List<T> options3Items) {
        this.items1 = options1Items;
        this.items2Flat = options2Items;
        this.items3Flat = options3Items;
        // Uses the same count rule as setPicker: 12 for one list, 8 for two, 4 for three.
        int len = items3Flat == null ? 8 : 4;
        len = items2Flat == null ? 12 : len;
        // 选项1
        wheelOptions1.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items1,len));// 设置显示个数
        wheelOptions1.setCurrentItem(0);// 初始化时显示的数据
        // 选项2
        if (items2Flat != null) {
            wheelOptions2.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items2Flat));
        }
        wheelOptions2.setCurrentItem(wheelOptions1.getCurrentItem());
        // 选项3
        if (items3Flat != null) {
            wheelOptions3.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items3Flat));
        }
        wheelOptions3.setCurrentItem(wheelOptions3.getCurrentItem());

        /** 是否是选项*/
        wheelOptions1.setIsOptions(true);
        wheelOptions2.setIsOptions(true);
        wheelOptions3.setIsOptions(true);

        if (options2Items == null)
            wheelOptions2.setVisibility(View.GONE);
        else
            wheelOptions2.setVisibility(View.VISIBLE);
        if (options3Items == null)
            wheelOptions3.setVisibility(View.GONE);
        else
            wheelOptions3.setVisibility(View.VISIBLE);

    }


    public void setTextSize(int textSize) {

        wheelOptions1.setTextSize(textSize);
        wheelOptions2.setTextSize(textSize);
        wheelOptions3.setTextSize(textSize);
    }

    private void applyTextColorOut() {
        wheelOptions1.setTextColorOut(textColorOut);
        wheelOptions2.setTextColorOut(textColorOut);
        wheelOptions3.setTextColorOut(textColorOut);
    }

    private void applyTextColorCenter() {
        wheelOptions1.setTextColorCenter(textColorCenter);
        wheelOptions2.setTextColorCenter(textColorCenter);
        wheelOptions3.setTextColorCenter(textColorCenter);
    }

    private void applyDividerColor() {
        wheelOptions1.setDividerColor(dividerColor);
        wheelOptions2.setDividerColor(dividerColor);
        wheelOptions3.setDividerColor(dividerColor);
    }

    private void applyDividerType() {
        wheelOptions1.setDividerType(dividerType);
        wheelOptions2.setDividerType(dividerType);
        wheelOptions3.setDividerType(dividerType);
    }

    private void applyLineSpacing() {
        wheelOptions1.setLineSpacingMultiplier(lineSpacing);
        wheelOptions2.setLineSpacingMultiplier(lineSpacing);
        wheelOptions3.setLineSpacingMultiplier(lineSpacing);
    }


    /**
     * 设置选项的单位
     *
     * @param label1 单位
     * @param label2 单位
     * @param label3 单位
     */
    public void setLabels(String label1, String label2, String label3) {
        // A null label skips that wheel, leaving its current label in place.
        if (label1 != null)
            wheelOptions1.setLabel(label1);
        if (label2 != null)
            wheelOptions2.setLabel(label2);
        if (label3 != null)
            wheelOptions3.setLabel(label3);
    }


    /**
     * 设置字体样式
     *
     * @param font 系统提供的几种样式
     */
    public void setTypeface(Typeface font) {
        wheelOptions1.setTypeface(font);
        wheelOptions2.setTypeface(font);
        wheelOptions3.setTypeface(font);
    }

    /**
     * 联动情况下，第一个条目切换，后面的条目重置到开始位置
     */
    public int[] getCurrentItems() {
        // Reads the three wheel positions. When the second wheel sits past the end of the sublist
        // for the first wheel's position, 0 is reported instead of a clamped value; for example, a
        // 3-item sublist with the wheel at 4 gives 0. The third position is checked the same way,
        // against items3 at the first two reported positions. After setPickerFlat alone, raw
        // positions come back, since items2 and items3 stay null.
        int[] currentItems = new int[3];
        currentItems[0] = wheelOptions1.getCurrentItem();

        if (items2 != null && items2.size() > 0) {
            currentItems[1] = wheelOptions2.getCurrentItem() > items2.get(currentItems[0]).size() - 1 ? 0 : wheelOptions2.getCurrentItem();
        } else {
            currentItems[1] = wheelOptions2.getCurrentItem();
        }

        if (items3 != null && items3.size() > 0) {
            currentItems[2] = wheelOptions3.getCurrentItem() > items3.get(currentItems[0]).get(currentItems[1]).size() - 1 ? 0 : wheelOptions3.getCurrentItem();
        } else {
            currentItems[2] = wheelOptions3.getCurrentItem();
        }

        return currentItems;
    }

    /**
     * 设置选项的默认选项
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        // With linkage, the second and third adapters are first swapped to the sublists for
        // option1 and option2. Otherwise the new positions would index the lists shown before.
        if (linkage) {   //联动
            updateAdapters(option1, option2, option3);
        }
        wheelOptions1.setCurrentItem(option1);
        wheelOptions2.setCurrentItem(option2);
        wheelOptions3.setCurrentItem(option3);
    }

    /**
     * 联动情况下更新所有适配器
     */
    private void updateAdapters(int option1, int option2, int option3) {
        // option1 and option2 must be valid indices: List.get throws IndexOutOfBoundsException
        // otherwise, and nothing here catches it.
        if (items2 != null) {
            wheelOptions2.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items2.get(option1)));
            wheelOptions2.setCurrentItem(option2);
        }

        if (items3 != null) {
            wheelOptions3.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>(items3.get(option1).get(option2)));
            wheelOptions3.setCurrentItem(option3);
        }
    }

    /**
     * 设置间距倍数
     *
     * @param lineSpacingMultiplier
     */
    public void setLineSpacing(float lineSpacingMultiplier) {
        // The value is kept in the field and pushed to all three wheels at once.
        this.lineSpacing = lineSpacingMultiplier;
        applyLineSpacing();
    }


    /**
     * 设置分割线的颜色
     *
     * @param dividerColor
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyDividerColor();
    }

    /**
     * 设置分割线的类型
     *
     * @param dividerType
     */
    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        applyDividerType();
    }

    /**
     * 设置分割线之间的文字的颜色
     *
     * @param textColorCenter
     */
    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        applyTextColorCenter();
    }

    /**
     * @param textColorOut 分割线以外的文字颜色
     */
    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        applyTextColorOut();
    }


    /**
     * 是否是选项
     */
    public void setIsOptions(Boolean isOptions) {
        // Unboxing a null isOptions throws NullPointerException.
        wheelOptions1.setIsOptions(isOptions);
        wheelOptions2.setIsOptions(isOptions);
        wheelOptions3.setIsOptions(isOptions);
    }

}
