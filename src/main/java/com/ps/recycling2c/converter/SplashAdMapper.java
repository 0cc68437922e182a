/*
 * Wraps a splash-ad response into a SplashAdBean whose ShareInfo carries the ad's title, image
 * path, splash time and page URL; a null response or an empty image path returns null.
 */
package com.ps.recycling2c.converter;

import android.text.TextUtils;

import com.ps.recycling2c.bean.SplashAdBean;
import com.ps.recycling2c.bean.resp.SplashAdResp;
import com.ps.recycling2c.contract.ShareView;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * 开屏广告领域对象映射类
 */
public class SplashAdMapper
    implements Converter<SplashAdResp, SplashAdBean> {

  @Override
  public SplashAdBean convert(SplashAdResp s) {
    if (s == null || TextUtils.isEmpty(s.imagePath)) {
      return null;
    }

    SplashAdBean splashAdBean = new SplashAdBean();

    // Fields go into ShareInfo slots as assigned here: content holds the image path, ratio the
    // splash time and imageUrl the page URL.
    ShareView.ShareInfo shareInfo = new ShareView.ShareInfo();
    shareInfo.title = s.title;
    shareInfo.content = s.imagePath;
    shareInfo.ratio = s.splashTime;
    shareInfo.imageUrl = s.pageUrl;

    splashAdBean.setSplashAdInfo(shareInfo);

    return splashAdBean;
  }
}
