/*
 * Builds OkHttp JSON request bodies. The parameters are wrapped in BaseReqBean; when they
 * implement ISign, their sorted data is RSA-encrypted and stored with setSignedData before the
 * wrapper is serialized with Gson and sent as application/json in UTF-8.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.ps.recycling2c.frameworkmodule.bean.BaseReqBean;
import com.ps.recycling2c.frameworkmodule.bean.ISign;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyFactory {

    public static RequestBody createEmptyBody() {
        return createRequestBody(new Object());
    }

    public static RequestBody createRequestBody(Object params) {
        BaseReqBean baseReqBean = new BaseReqBean(params);
        if (params instanceof ISign) {
            ISign iSign = (ISign) params;
            // 组装，排序
            String sortData = iSign.getSortData();
            // RSA加密
            String signed = RsaEncryptor.encryptWithPublicKey(sortData);
            // If encryption fails, RsaEncryptor returns null and that null is stored as the signed
            // data.
            iSign.setSignedData(signed);
        }
        String jsonString = GsonHelper.getInstance().toJson(baseReqBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        return body;
    }
}
