package com.ps.recycling2c.frameworkmodule.update.api;

import a.b.o;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionBean;

import okhttp3.aa;

import rx.e_2;

public interface VersionApi {

    /**
     * Checks the server for a newer version, returning a VersionBean wrapped in FTBaseResp.
     */
    @o(a = "system/checkversion")
    e_2<FTBaseResp<VersionBean>> checkVersion(@a.b.a_2 aa body);

}
