/*
 * Shows the conditions of one check item as a list and records the user's choice into a
 * PhoneEvaluationQueryReq that travels from step to step. onCreate reads the response, request and
 * query from the arguments, creates the query on the first step and appends an entry for the
 * current item. onLoadError fills the list and, for multi-select or last items, binds the footer
 * button. Selections collect in selectedChecks, and fillSelectedChecks copies them into that entry
 * before goNextItem opens the next PhoneEvaluateActivity or goToPrice opens PhonePriceActivity
 * with the finished query.
 */
package com.ps.recycling2c.phone.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseRecyclerFragment;
import com.ps.recycling2c.angcyo.base.DividerItem;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.auth.item.TypedItemData;
import com.ps.recycling2c.bean.req.PhoneEvaluationQueryReq;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.phone.recovery.item.ButtonItem;
import com.ps.recycling2c.phone.recovery.item.CheckItem;
import com.ps.recycling2c.phone.recovery.item.FacadeItem;
import com.ps.recycling2c.phone.recovery.item.ProgressData;
import com.ps.recycling2c.phone.recovery.item.ProgressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测套餐 列表
 */
public class PhoneEvaluateFragment extends BaseRecyclerFragment {

    /**
     * Bundle and intent key for the query that accumulates across steps.
     */
    public static final String KEY_QUERY_ARGS = "key_query_args";

    /**
     * args
     */
    PhoneValuationResp valuation;
    PhoneValuationReq request;
    PhoneEvaluationQueryReq queryReq;

    /**
     * widget
     */

    private PhoneEvaluationQueryReq.PhoneValuationItemVo currentItemVo;
    /**
     * Bound by onLoadError only for a multi-select item that is not last (next step) or for the
     * last item (price).
     */
    ButtonItem footerButton = new ButtonItem();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is static: no title bar and no pull to refresh.
        showTitleBar = false;
        noRefresh = true;
        noRefreshEffect = true;

        Bundle bundle = getArguments();
        if (bundle != null) {
            Parcelable uri = bundle.getParcelable(PhoneEvaluateActivity.KEY_ARGS);
            // Without a response the method returns here, leaving request, queryReq and
            // currentItemVo null.
            if (uri != null) {
                valuation = (PhoneValuationResp) uri;
            } else {
                return;
            }

            uri = bundle.getParcelable(PhoneEvaluateActivity.KEY_ARGS_REQ);
            if (uri != null) {
                request = (PhoneValuationReq) uri;
            }

            uri = bundle.getParcelable(KEY_QUERY_ARGS);
            if (uri != null) {
                queryReq = (PhoneEvaluationQueryReq) uri;
            } else {
                // No query in the arguments means this is the first step, so a new query is seeded
                // from the request's brand, model, flag and order fields.
                queryReq = new PhoneEvaluationQueryReq();

                queryReq.setBrandId(request.brandId);
                queryReq.setTypeId(request.typeId);
                queryReq.setPhoneType(request.modelName);
                queryReq.setPhoneBrand(request.brandName);
                queryReq.setFlag(request.flag);
                queryReq.setOrderNo(request.orderNo);
            }

            PhoneValuationResp.ItemsBean currentItem = valuation.getCurrentItem();
            if (currentItem != null) {
                // currentItemVo becomes this step's entry inside queryReq's items;
                // fillSelectedChecks later fills its conditions in place.
                currentItemVo = new PhoneEvaluationQueryReq.PhoneValuationItemVo();

                currentItemVo.setItemId(currentItem.getItemId());
                currentItemVo.setItemName(currentItem.getItemName());
                currentItemVo.setShowTag(currentItem.getShowTag());

                // If the last entry already has this item's id (compared as strings), it is
                // replaced instead of duplicated; for example, items [A, B] with current item B
                // become [A, new B], not [A, B, new B].
                int last = queryReq.getItems().size() - 1;
                if (last >= 0 && String.valueOf(queryReq.getItems().get(last).getItemId())
                        .equals(String.valueOf(currentItem.getItemId()))) {
                    queryReq.getItems().remove(last);
                }
                queryReq.getItems().add(currentItemVo);
            }

        }
    }

    /**
     * True only when the current item's showTag marks it as multi-select.
     */
    private boolean isMultiSelectCurrent() {
        if (valuation == null) {
            return false;
        }

        PhoneValuationResp.ItemsBean currentItem = valuation.getCurrentItem();
        if (currentItem == null) {
            return false;
        } else {

            if (PhoneValuationResp.isMultiSelector(currentItem.getShowTag())) {
                return true;
            }
        }

        return false;
    }

    private boolean isLastValuation() {
        return valuation != null && valuation.isLastItem();
    }

    /**
     * Multi-select and last items use this layout, matching the two cases in which onLoadError
     * binds the footer button; other items use the base layout and advance on click.
     */
    @Override
    protected int getLayoutID() {
        if (isMultiSelectCurrent() || isLastValuation()) {
            return R.layout.auth_custom_recycler_layout;
        }
        return super.getLayoutID();
    }

    @Override
    protected RMultipleItemAdapter createAdapter() {
        return new RMultipleItemAdapter() {
            @Override
            public void registerItems() {
                super.registerItems();

                itemManager.addItem(new DividerItem());
                itemManager.addItem(new ProgressItem());

                // A single-select click replaces the selection with the clicked condition, records
                // it and moves on, except on the last item, where only the price button continues.
                // Multi-select clicks do nothing here. The mode comes from the condition's
                // showTag, which onLoadError copies from the item.
                FacadeItem facadeItem = new FacadeItem();
                facadeItem.setOnItemClickListener(new FacadeItem.OnItemClickListener() {
                    @Override
                    public void onItemClick(PhoneValuationResp.ItemsBean.CheckListBean checkListBean) {

                        if (!checkListBean.isMultiSelector()) {
                            //单选模式, 点击触发跳转和选中
                            selectedChecks.clear();
                            selectedChecks.add(checkListBean);
                            if (fillSelectedChecks()) {
                                if (!valuation.isLastItem()) {
                                    goNextItem();
                                }
                            }
                        } else {
                            //多选模式,点击不操作
                        }

                    }
                });
                itemManager.addItem(facadeItem);

                CheckItem item = new CheckItem();
                item.setOnItemClickListener(new CheckItem.CheckListener() {

                    @Override
                    public boolean canToggle(PhoneValuationResp.ItemsBean.CheckListBean checkListBean) {
                        // Multi-select conditions always toggle; a single-select condition cannot
                        // be unchecked once chosen, so one choice stays selected.
                        return checkListBean.isMultiSelector() || !selectedChecks.contains(checkListBean);
                    }

                    @Override
                    public boolean isChecked(PhoneValuationResp.ItemsBean.CheckListBean checkListBean) {
                        return selectedChecks.contains(checkListBean);
                    }

                    @Override
                    public void onCheckChanged(PhoneValuationResp.ItemsBean.CheckListBean checkListBean, boolean checked) {
                        if (checked) {
                            // Multi-select adds without duplicates. Single-select replaces the
                            // selection and refreshes the adapter, so the previously checked row
                            // redraws unchecked through isChecked.
                            if (checkListBean.isMultiSelector()) {
                                if (!selectedChecks.contains(checkListBean)) {
                                    selectedChecks.add(checkListBean);
                                }
                            } else {

                                selectedChecks.clear();
                                selectedChecks.add(checkListBean);
                                adapter.refresh();
                            }
                        } else {
                            selectedChecks.remove(checkListBean);
                        }
                    }

                    @Override
                    public void onItemClicked(PhoneValuationResp.ItemsBean.CheckListBean checkListBean) {
                        // Same single-select handling as the facade click, but here the mode is
                        // read from the current item instead of the condition.
                        if (!isMultiSelectCurrent()) {
                            //单选模式, 点击触发跳转和选中
                            selectedChecks.clear();
                            selectedChecks.add(checkListBean);
                            if (fillSelectedChecks()) {
                                if (!valuation.isLastItem()) {
                                    goNextItem();
                                }
                            }
                        } else {
                            //多选模式,点击不操作
                        }
                    }
                });
                itemManager.addItem(item);
            }
        };
    }

    /**
     * Builds the list from the current item: a progress row, each condition tagged with the item's
     * showTag, and a trailing TypedItemData(-100).
     */
    @Override
    protected void onLoadError() {
        super.onLoadError();

        if (valuation != null) {
            PhoneValuationResp.ItemsBean currentItem = valuation.getCurrentItem();
            if (currentItem != null) {
                List<AdapterItem> items = new ArrayList<>();
                items.add(new ProgressData(valuation.getCurrentProgress()));

                for (PhoneValuationResp.ItemsBean.CheckListBean checkListBean : currentItem.getCheckList()) {
                    checkListBean.setShowTag(currentItem.getShowTag());
                    items.add(checkListBean);
                }

                items.add(new TypedItemData(-100));
                adapter.setItems(items);
            }

            // A multi-select item that is not last gets a next button, because clicks on its rows
            // only toggle and never advance.
            if (!valuation.isLastItem() && isMultiSelectCurrent()) {
                footerButton.setButtonTextResId(R.string.string_just_evaluate_next);
                footerButton.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goNextItem();
                    }
                });
                footerButton.bindData(viewHolder, null, -1);
            }

            // On the last item the button submits the query for pricing, whatever the selection
            // mode.
            if (valuation.isLastItem()) {
                footerButton.setButtonTextResId(R.string.string_just_evaluate);
                footerButton.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToPrice();
                    }
                });
                footerButton.bindData(viewHolder, null, -1);
            }
        }
    }

    /**
     * Conditions chosen for the current item only; the list starts empty on each step.
     */
    List<PhoneValuationResp.ItemsBean.CheckListBean> selectedChecks = new ArrayList<>();

    /**
     * Rewrites this step's entry from selectedChecks, storing each condition's id and description,
     * and always returns true. An empty selection gives an empty condition list.
     */
    private boolean fillSelectedChecks() {
        currentItemVo.getCheckList().clear();
        for (PhoneValuationResp.ItemsBean.CheckListBean checkListBean : selectedChecks) {
            currentItemVo.getCheckList().add(new PhoneEvaluationQueryReq.PhoneValuationItemConditionVo(checkListBean.getConditionId(), checkListBean.getConditionDes()));
        }
        return true;
    }

    private void goNextItem() {
        if (fillSelectedChecks()) {
            // Starts a new step for the next index, passing the query that now includes this
            // item's conditions.
            PhoneEvaluateActivity.startEvaluateResult(activity, queryReq, request, valuation, valuation.currentIndex + 1);
        }
    }

    private void goToPrice() {
        if (fillSelectedChecks()) {
            // The completed query goes to PhonePriceActivity, again with request code 100.
            Intent intent = new Intent(activity, PhonePriceActivity.class);
            intent.putExtra(PhonePriceActivity.KEY_QUERY_ARGS, queryReq);
            ActivityUtils.startActivityForResult(activity, intent, false, 100);
        }
    }

}
