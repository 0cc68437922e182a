// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// ee: the request thread pool.
package com.amap.api.services.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ee {

    private final ExecutorService pool;

    private ee(int maxCoreCount) {
        pool = Executors.newFixedThreadPool(maxCoreCount);
    }

    public static ee a(int maxCoreCount) {
        return new ee(maxCoreCount);
    }
}
