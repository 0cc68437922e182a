/*
 * Identity-verification data that doubles as adapter item type 1004; Gson sends the fields as
 * real_name and id_no.
 */
package com.ps.recycling2c.bean.req;

import com.google.gson.annotations.SerializedName;
import com.ps.recycling2c.angcyo.base.AdapterItem;

public class AuthReq implements AdapterItem {

    @SerializedName("real_name")
    public String authName;

    @SerializedName("id_no")
    public String authIdCard;

    /**
     * Because the field is transient, Gson leaves this loading flag out of the request.
     */
    public transient boolean isLoading = false;

    @Override
    public int getItemDataType() {
        return 1004;
    }
}
