/*
 * One row of detail content with three public strings; the constructor's annotations mark each of
 * them as allowed to be null.
 */
package com.ps.recycling2c.bean;

import javax.annotation.Nullable;

/**
 * @desc 公益列表内容详情对应内容数据
 */

public class PublicWelfareDetailListBean {
    public String title;
    public String value;
    public String contian;

    public PublicWelfareDetailListBean(@Nullable String title, @Nullable String value, @Nullable String contian) {
        this.title = title;
        this.value = value;
        this.contian = contian;
    }
}
