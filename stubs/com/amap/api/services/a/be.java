// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// be: the SDK's request error.
package com.amap.api.services.a;

public class be extends Exception {

    public be(String message) {
        super(message);
    }
}
