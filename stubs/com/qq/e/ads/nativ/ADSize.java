// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the requested size of an express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
