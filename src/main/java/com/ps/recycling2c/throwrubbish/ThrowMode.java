/*
 * Source-only int constants naming the two drop-off modes, manual and scan.
 */
package com.ps.recycling2c.throwrubbish;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 回收投放模式类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ThrowMode {

    int MODE_MANUAL = 1;//手动模式
    int MODE_SCAN = 2;//扫码模式

}
