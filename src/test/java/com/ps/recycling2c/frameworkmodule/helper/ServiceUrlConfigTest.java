/*
 * ServiceUrlConfig keeps each address both in a static cache field and in preferences reached
 * through SpUtil. restart() blanks the caches by reflection, so the next get must read storage, as
 * a new process would. Storage is cleared first, because TestRecycleApplication writes the
 * BackendStub addresses there when it starts.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.code.tool.utilsmodule.util.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Service and H5 addresses fall back to the built-in defaults until one is set; a set address is
 * stored and read back at the next start, and an empty one leaves the old address in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUrlConfigTest {

    /** What a new process starts with: nothing cached in memory. */
    private static void restart() throws Exception {
        // The names must match ServiceUrlConfig's static fields exactly; otherwise
        // getDeclaredField throws NoSuchFieldException and the test errors.
        for (String name : new String[]{"cachedServiceUrl", "cachedH5Url"}) {
            Field f = ServiceUrlConfig.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, "");
        }
    }

    @Test
    public void storesAddressesAndFallsBackToDefaults() throws Exception {
        // SpUtil is initialised before ServiceUrlConfig reads or writes anything through it.
        SpUtil.init(RuntimeEnvironment.getApplication());
        // A fresh install: the test application stores the stand-in's addresses, drop them.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_flags", 0).edit().clear().commit();
        restart();

        assertEquals("http://pre.app-host.example/customer/v1.0/", ServiceUrlConfig.getServiceUrl());
        assertEquals("https://www.app-host.example/", ServiceUrlConfig.getH5Url());
        assertFalse(ServiceUrlConfig.isServiceUrlCustom());

        ServiceUrlConfig.setServiceUrl("http://127.0.0.1:8080/customer/v1.0/");
        ServiceUrlConfig.setH5Url("http://127.0.0.1:8080/h5/");
        // An empty service address set after a real one; after the restart the earlier address is
        // still read back.
        ServiceUrlConfig.setServiceUrl("");
        ServiceUrlConfig.setServiceUrlCustom(true);
        restart();

        // Read after restart(), so these values come from storage and not from the in-memory
        // cache.
        assertEquals("http://127.0.0.1:8080/customer/v1.0/", ServiceUrlConfig.getServiceUrl());
        assertEquals("http://127.0.0.1:8080/h5/", ServiceUrlConfig.getH5Url());
        assertTrue(ServiceUrlConfig.isServiceUrlCustom());
        // A URL on the default H5 host with a customer path counts as a customer URL; the stored
        // custom service address does not.
        assertTrue(ServiceUrlConfig.isCustomerUrl("https://www.app-host.example/customer/order"));
        assertFalse(ServiceUrlConfig.isCustomerUrl("http://127.0.0.1:8080/customer/v1.0/"));
    }
}
