/*
 * Copies phone, token, user type and user ID from a login response into a new UserBean, with the
 * response's user ID stored as the bean's id. A null response returns null, so callers must check
 * before using the user.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.bean.resp.LoginResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * @description 登录返回的数据转换
 */
public class LoginConverter implements Converter<LoginResp, UserBean> {

    @Override
    public UserBean convert(LoginResp data) {

        if (data == null) {
            return null;
        } else {
            UserBean userBean = new UserBean();
            userBean.setPhone(data.getPhone());
            userBean.setToken(data.getToken());
            userBean.setUserType(data.getUserType());
            userBean.setId(data.getUserId());
            return userBean;
        }
    }
}
