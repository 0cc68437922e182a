// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// dj: the message passed to the main thread: error and listener.
package com.amap.api.services.a;

public class dj {

    public be a;
    public dh b;
}
