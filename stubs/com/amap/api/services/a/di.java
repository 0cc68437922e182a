// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// di: a response: body and headers.
package com.amap.api.services.a;

import java.util.List;
import java.util.Map;

public class di {

    public byte[] a;
    public Map<String, List<String>> b;
}
