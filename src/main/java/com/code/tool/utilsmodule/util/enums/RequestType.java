/*
 * Three causes a list request can carry.
 */
package com.code.tool.utilsmodule.util.enums;

/**
 * Why a list is loaded: first load, pull-to-refresh or the next page.
 */
public enum RequestType {
    INIT,
    REFRESH,
    LOAD_MORE
}
