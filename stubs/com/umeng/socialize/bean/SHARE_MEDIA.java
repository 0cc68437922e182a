/* Plain stand-in for Umeng share/authorisation (a sign-in and share service not served by any registry): the platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only six platforms, where Umeng's enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
