/*
 * Builds, initializes and registers the SDK's services in a static map keyed by interface class
 * name, and hands them out by interface. init2 initializes each implementation with the context,
 * then registers it. Registration and both lookups require AdClientContext.isRealy() to be true,
 * so init2 must run after the client context is ready. Non-Controllable implementations are stored
 * behind a dynamic proxy that implements only their registration interface; Controllable ones are
 * stored as is.
 */
package com.ellaza.ads.service;

import android.content.Context;
import android.text.TextUtils;

import com.ellaza.ads.base.exception.AdSdkRuntimeException;
import com.ellaza.ads.base.exception.AdServiceNoReadyException;
import com.ellaza.ads.base.exception.AdServiceNotFoundException;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.touch.ad.AdLifecycleService;
import com.ellaza.ads.touch.ad.AdService;
import com.ellaza.ads.touch.ad.AdServiceImpl;
import com.ellaza.ads.touch.ad.AdStatusService;
import com.ellaza.ads.touch.ad.AdTrackingService;
import com.ellaza.ads.touch.ad.TouchStrategyHandler;
import com.ellaza.ads.service.cache.CacheService;
import com.ellaza.ads.service.cache.CacheServiceImpl;
import com.ellaza.ads.sdk.config.SdkConfigProxy;
import com.ellaza.ads.sdk.config.SdkConfigService;
import com.ellaza.ads.sdk.control.Controllable;
import com.ellaza.ads.sdk.control.FallbackService;
import com.ellaza.ads.sdk.control.SdkController;
import com.ellaza.ads.sdk.report.AdRequestService;
import com.ellaza.ads.sdk.report.NetworkServiceImpl;
import com.ellaza.ads.service.storage.StorageService;
import com.ellaza.ads.service.storage.StorageServiceImpl;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final String TAG = ServiceManager.class.getSimpleName();
    /**
     * A concurrent map, so lookups from any thread see registrations. Registering the same
     * interface again replaces the earlier entry.
     */
    private static ConcurrentHashMap<String, SdkBase> services = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static void init2(Context context) {
        SdkConfigService sdkConfig = new SdkConfigProxy();
        sdkConfig.init(context);
        AdService adService = new AdServiceImpl();
        adService.init(context);
        AdRequestService networkService = new NetworkServiceImpl();
        networkService.init(context);
        CacheService cacheService = new CacheServiceImpl();
        cacheService.init(context);
        AdLifecycleService touchStrategy = new TouchStrategyHandler();
        touchStrategy.init(context);
        AdStatusService adStatusService = new AdTrackingService();
        adStatusService.init(context);
        StorageService storageService = new StorageServiceImpl();
        storageService.init(context);
        // The controller is created here but initialized only after every service, itself
        // included, is registered.
        SdkBase controller = loadDefaultService();

        // Each implementation's init already ran above, so those calls went to the raw object, not
        // through the proxy installed here.
        putService(SdkConfigService.class, sdkConfig);
        putService(AdService.class, adService);
        putService(AdRequestService.class, networkService);
        putService(CacheService.class, cacheService);
        putService(SdkController.class, controller);
        putService(AdLifecycleService.class, touchStrategy);
        putService(AdStatusService.class, adStatusService);
        putService(StorageService.class, storageService);
        controller.init(context); // do this end!
    }

    /**
     * Lookup that reports failures as checked exceptions. The cast to R is unchecked, so asking
     * for the wrong result type fails with ClassCastException at the caller's assignment, not
     * here.
     */
    public static <R> R getService(Class<? extends SdkBase> type) throws AdServiceNotFoundException, AdServiceNoReadyException {
        if (!AdClientContext.isRealy()) {
            throw new AdServiceNoReadyException("getService2 must call SDK init(...) method");
        }
        String name = type.getName();
        if (TextUtils.isEmpty(name)) {
            throw new AdServiceNotFoundException("getService2 serviceName is null");
        } else {
            SdkBase service = services.get(name);
            if (service != null) {
                return (R) service;
            }
            throw new AdServiceNotFoundException("getService2 service(" + name + ") not found");
        }
    }

    /**
     * Same lookup as getService, but every failure is an unchecked AdSdkRuntimeException, for
     * callers that treat a missing service as fatal.
     */
    public static <R> R getRequiredService(Class<? extends SdkBase> checker) {
        if (!AdClientContext.isRealy()) {
            throw new AdSdkRuntimeException("must call SDK init(...) method");
        } else {
            String serviceName = checker.getName();
            if (TextUtils.isEmpty(serviceName)) {
                throw new AdSdkRuntimeException("serviceName is null");
            } else {
                SdkBase service = services.get(serviceName);
                if (service != null) {
                    return (R) service;
                } else {
                    throw new AdSdkRuntimeException("service(" + serviceName + ") not found");
                }
            }
        }
    }

    private static void putService(Class<? extends SdkBase> type, SdkBase serviceImpl) {
        if (!AdClientContext.isRealy()) {
            throw new AdSdkRuntimeException("must call init(...) method");
        } else {
            SdkBase proxy;
            boolean isControllable = serviceImpl instanceof Controllable;
            // The proxy implements only type, so a retrieved non-Controllable service can be cast
            // to its interface but not to its implementation class. Calls on it go through
            // ServiceInvocationHandler.
            if (!isControllable) {
                StringBuilder sb0 = new StringBuilder();
                sb0.append("putService proxy serviceImpl = ").append(serviceImpl.getClass().getName());
                ServiceInvocationHandler handler = new ServiceInvocationHandler(type, serviceImpl);
                Class[] interfaces = new Class[]{type};
                proxy = (SdkBase) Proxy.newProxyInstance(type.getClassLoader(), interfaces, handler);
            } else {
                StringBuilder sb0 = new StringBuilder();
                sb0.append("putService don't proxy serviceImpl = ").append(serviceImpl.getClass().getName());
                proxy = serviceImpl;
            }

            // This key matches the name used by getService and getRequiredService.
            String key = type.getName();
            services.put(key, proxy);
        }
    }

    /**
     * Chooses the SdkController implementation. An empty name or FallbackService's name yields
     * SdkController.DEFAULT; any other name is loaded with Class.forName and built with its no-arg
     * constructor. Class lookup, access and instantiation failures are printed and also fall back
     * to DEFAULT. A class that is not an SdkBase throws ClassCastException, which is not caught.
     */
    private static SdkBase loadDefaultService() {
        String defaultServiceName = "";
        if (TextUtils.isEmpty(defaultServiceName))
            return SdkController.DEFAULT;
        if (FallbackService.class.getName().equals(defaultServiceName))
            return SdkController.DEFAULT;

        try {
            Class<?> clazz = Class.forName(defaultServiceName);
            return (SdkBase) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return SdkController.DEFAULT;
    }

}
