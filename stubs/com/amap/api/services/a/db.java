// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// db: the base network manager: checks a request and posts it.
package com.amap.api.services.a;

public class db {

    /**
     * Synchronous POST; the answer's body.
     */
    public byte[] b(dg request) throws be {
        di response = a(request, false);
        return response == null ? null : response.a;
    }

    public di a(dg request, boolean force) throws be {
        c(request);
        return new de(request.f, request.g, request.h, force).a(request.i(), request.e(), request.d());
    }

    /**
     * A request needs a URL.
     */
    protected void c(dg request) throws be {
        if (request == null) {
            throw new be("request is null");
        }
        if (request.i() == null || request.i().isEmpty()) {
            throw new be("request url is empty");
        }
    }
}
