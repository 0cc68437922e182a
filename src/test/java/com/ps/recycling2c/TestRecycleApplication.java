/*
 * Replaces the app's Application under Robolectric so that every test in the JVM shares one
 * BackendStub. backend() starts that stub lazily under the class lock. onCreate writes the stub's
 * addresses into the setting_flags preferences before the app's own onCreate runs, so the app
 * reads them as stored settings from its first moment.
 */
package com.ps.recycling2c;

import android.content.Context;

import java.io.IOException;

import backendstub.BackendStub;

/**
 * Robolectric's test application (found by its name beside {@link RecycleApplication}): starts the
 * backend stand-in once and points the app's service and H5 URL settings at it before the app
 * starts, the way the developer host dialog stores them.
 */
public class TestRecycleApplication extends RecycleApplication {
    private static BackendStub backend;

    /**
     * Synchronized so that concurrent first calls start only one server. A failed start is
     * rethrown as IllegalStateException, and the next call tries again because the field stays
     * null.
     */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = BackendStub.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        // commit writes synchronously, so the addresses are stored before super.onCreate can read
        // them.
        getSharedPreferences("setting_flags", Context.MODE_PRIVATE).edit()
                .putString("service_url", backend().serviceUrl())
                .putString("service_H5_url", backend().h5Url())
                .commit();
        // Must stay after the write; calling it first would let the app start up against the
        // addresses it held before.
        super.onCreate();
    }
}
