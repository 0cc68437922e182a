/*
 * Holds shared constants; DEFAULT_LIMIT is 10.
 */
package com.ps.recycling2c.frameworkmodule.constants;

/**
 * 全局变量
 *
 */
public class AppConstants {
    public static final int DEFAULT_LIMIT = 10;

}
