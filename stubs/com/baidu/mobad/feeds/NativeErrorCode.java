// Stand-in for the Baidu Mobads SDK (com.baidu.mobads / com.baidu.mobad.feeds), which no registry serves: feed load error codes.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
