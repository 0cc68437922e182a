// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: video preload callbacks.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorNo, String msg);
}
