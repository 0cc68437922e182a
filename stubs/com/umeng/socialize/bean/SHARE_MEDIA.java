/* Plain stand-in for Umeng share/authorisation (a sign-in service not served by any registry): authorisation is not available here. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
