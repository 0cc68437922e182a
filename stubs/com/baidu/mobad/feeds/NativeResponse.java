// Stand-in for the Baidu Mobads SDK (com.baidu.mobads / com.baidu.mobad.feeds), which no registry serves: one feed ad: a title and description with no pictures (the layout's own
// blank image views are the placeholder).
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NativeResponse {
    public enum MaterialType {
        NORMAL
    }

    private final String title;

    NativeResponse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Arrays.asList("", "", "");
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getBrandName() {
        return "";
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public void handleClick(View view) {
    }
}
