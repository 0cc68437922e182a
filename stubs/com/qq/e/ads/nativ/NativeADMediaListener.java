// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: native video callbacks
// (the stand-in plays no video, so none are called).
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
