/*
 * Detail of one recycle bag order: codes, time, weights and money kept as strings, a remark, a
 * list of box details and a list of picture strings for the unrecycled part. It only holds data,
 * with no parsing or arithmetic, so nothing checks recycleWeight plus unRecycleWeight against
 * totalWeight.
 */
package com.ps.recycling2c.bean.resp;

import java.util.ArrayList;
import java.util.List;

public class RecycleBagOrderDetailResp {
    private String orderNo;//订单编码
    private String bagCode;
    private String orderTime;
    private String totalWeight;
    private String unRecycleWeight;
    private String recycleWeight;
    /**
     * Backs two accessor pairs: getIncome/setIncome and getAmount/setAmount both read and write
     * this one field, so a write through either name is seen by both getters.
     */
    private String amount;
    private String remark;
    /**
     * Each element is a RecycleBagOrderBoxResp; the field stays null if never set.
     */
    private List<RecycleBagOrderBoxResp> boxDetailList;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type.
     */
    private ArrayList<String> unRecyclePic;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBagCode() {
        return bagCode;
    }

    public void setBagCode(String bagCode) {
        this.bagCode = bagCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getUnRecycleWeight() {
        return unRecycleWeight;
    }

    public void setUnRecycleWeight(String unRecycleWeight) {
        this.unRecycleWeight = unRecycleWeight;
    }

    public String getRecycleWeight() {
        return recycleWeight;
    }

    public void setRecycleWeight(String recycleWeight) {
        this.recycleWeight = recycleWeight;
    }

    /**
     * Alias for getAmount; it reads the shared amount field.
     */
    public String getIncome() {
        return amount;
    }

    public void setIncome(String income) {
        this.amount = income;
    }

    public ArrayList<String> getUnRecyclePic() {
        return unRecyclePic;
    }

    public void setUnRecyclePic(ArrayList<String> unRecyclePic) {
        this.unRecyclePic = unRecyclePic;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<RecycleBagOrderBoxResp> getBoxDetailList() {
        return boxDetailList;
    }

    public void setBoxDetailList(List<RecycleBagOrderBoxResp> boxDetailList) {
        this.boxDetailList = boxDetailList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
