// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// dg: a request: URL, headers, body, timeouts and proxy.
package com.amap.api.services.a;

import java.net.Proxy;
import java.util.Map;

public abstract class dg {

    /** Connect timeout, ms. */
    public int f = 20000;
    /** Read timeout, ms. */
    public int g = 20000;
    public Proxy h;

    /** Request body. */
    public abstract byte[] d();

    /** Request headers. */
    public abstract Map<String, String> e();

    /** Request URL. */
    public abstract String i();
}
