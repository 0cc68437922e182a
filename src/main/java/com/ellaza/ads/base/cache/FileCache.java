/*
 * Keeps a directory of cached files bounded by total bytes and file count, evicting the file with
 * the smallest recorded time in fileTimes. The constructor starts a CacheIndexLoader thread that
 * fills fileTimes, totalSize and fileCount from the directory, and put, remove, touch and clear
 * then keep those shared values up to date. String values can carry an expiry header:
 * prependHeader writes it, isExpired reads it and clearHeader strips it. The class also holds
 * static helpers for package info, server config, service lookup, request dispatch and a summary
 * of ad responses. It also guards TTAdSdk setup, where initTTAdSdk must run before getAdManager.
 */
package com.ellaza.ads.base.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ellaza.ads.config.AdConfig;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.base.helper.DateUtils;
import com.ellaza.ads.base.helper.DeviceInfoHelper;
import com.ellaza.ads.base.network.NetworkConfig;
import com.ellaza.ads.base.network.sample.NetworkConfigProvider;
import com.ellaza.ads.base.network.sample.NetworkSettings;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdClientContext;
import com.ellaza.ads.service.ServiceManager;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.sdk.config.SdkConfigService;
import com.ellaza.ads.sdk.report.AdRequestService;
import com.ellaza.ads.logging.AdReporter;
import com.ellaza.ads.view.policy.AdPolicy3;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.StrategyLayout;
import com.ellaza.ads.view.processor.AdSdkSource;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileCache {

    /**
     * Set to 50,000,000 by the constructor; put evicts until a new file fits under it.
     */
    private final long maxSizeBytes;
    private final int maxFileCount;
    /**
     * Maps each tracked file to its last access time in millis. It is wrapped as a synchronized
     * map because the loader thread writes to it while callers may be using it.
     */
    final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
    final AtomicLong totalSize;
    final AtomicInteger fileCount;
    protected File directory;

    /**
     * Volatile so a thread calling getAdManager sees the flag set by initTTAdSdk on another
     * thread.
     */
    private volatile static boolean sdkInitialized;

    /**
     * The index loads asynchronously, so the counters and fileTimes can read empty until the
     * loader thread finishes.
     */
    private FileCache(File dir) {
        this.directory = dir;
        this.maxSizeBytes = 50000000L;
        this.maxFileCount = Integer.MAX_VALUE;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();

        new Thread(new CacheIndexLoader(this)).start();
    }

    /**
     * The marker byte is ignored; this constructor exists only to be reachable from the package.
     */
    FileCache(File dir, byte marker) {
        this(dir);
    }

    /**
     * First evicts oldest files while one more file would exceed maxFileCount, subtracting their
     * bytes. Then it reserves a count slot and evicts until the new length fits under
     * maxSizeBytes. Example: totalSize 49,900,000 and length 200,000 give 50,100,000, so the
     * oldest file (say 150,000) goes, leaving 49,950,000 after the add.
     */
    static void put(FileCache cache, File file) {
        for (int count = cache.fileCount.get(); count + 1 > cache.maxFileCount; count = cache.fileCount.addAndGet(-1)) {
            long removed = cache.evictOldest();
            cache.totalSize.addAndGet(-removed);
        }
        cache.fileCount.addAndGet(1);

        long length = file.length();
        long freed;
        // Each pass subtracts the bytes freed by the eviction. The loop breaks on an empty map, so
        // a file larger than the limit is still added.
        for (long size = cache.totalSize.get(); size + length > cache.maxSizeBytes; size = cache.totalSize.addAndGet(-freed)) {
            if (cache.fileTimes.isEmpty()) {
                break;
            }
            freed = cache.evictOldest();
        }
        cache.totalSize.addAndGet(length);

        // Stamping both the file and the map makes the new file the newest, so it is the last one
        // chosen for eviction.
        Long now = System.currentTimeMillis();
        file.setLastModified(now);
        cache.fileTimes.put(file, now);
    }

    static boolean remove(FileCache cache, String id) {
        File file = cache.fileFor(id);
        // The length is read before deleting because a deleted file reports length 0.
        long length = file.length();
        boolean deleted = file.delete();
        // The counters change only if the file was both deleted and tracked, so deleting an
        // unindexed file leaves the totals alone.
        if (deleted && cache.fileTimes.remove(file) != null) {
            cache.totalSize.addAndGet(-length);
            cache.fileCount.addAndGet(-1);
        }
        return deleted;
    }

    /**
     * Empties the index, zeroes the byte total and deletes each file in the directory; failed
     * deletes are ignored.
     */
    static void clear(FileCache cache) {
        cache.fileTimes.clear();
        cache.totalSize.set(0L);
        File[] files = cache.directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * A valid header has more than 15 bytes, a '-' (45) at index 13 and its first space (32) after
     * index 14. Example: "0000000001000-60 abc" has its space at 16.
     */
    private static boolean isHeaderValid(byte[] header) {
        return header != null && header.length > 15 && header[13] == 45 && indexOfSpace(header) > 14;
    }

    /**
     * Returns the index of the first space byte, or -1 if there is none.
     */
    private static int indexOfSpace(byte[] header) {
        for (int i = 0; i < header.length; ++i) {
            if (header[i] == 32) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Copies the bytes from start up to end, padding with zeros past the source's end; it throws
     * if end is before start.
     */
    private static byte[] copyRange(byte[] header, int start, int end) {
        int len = end - start;
        if (len < 0) {
            throw new IllegalArgumentException(start + " > " + end);
        } else {
            byte[] f = new byte[len];
            System.arraycopy(header, start, f, 0, Math.min(header.length - start, len));
            return f;
        }
    }

    // Header layout: 13-digit save time in millis, '-', lifetime in seconds, ' '
    private static String createHeader(int expirySeconds) {
        String length;
        // Left-pads the millis with zeros to 13 digits so the '-' always sits at index 13, which
        // isHeaderValid depends on.
        for (length = System.currentTimeMillis() + ""; length.length() < 13; length = "0" + length) {
            ;
        }

        return length + "-" + expirySeconds + " ";
    }

    static String prependHeader(int expirySeconds, String value) {
        return createHeader(expirySeconds) + value;
    }

    /**
     * Values without a valid header never expire. Otherwise the 13-digit save time and the
     * lifetime in seconds are parsed, and the value is expired once now exceeds save +
     * seconds*1000. Example: save 1000 and lifetime 60 expire after 61,000 ms.
     */
    static boolean isExpired(String value) {
        byte[] bytes = value.getBytes();
        String[] parts;
        if (isHeaderValid(bytes)) {
            parts = new String[]{new String(copyRange(bytes, 0, 13)), new String(copyRange(bytes, 14, indexOfSpace(bytes)))};
        } else {
            parts = null;
        }
        if (parts != null) {
            String savedTime;
            // Leading zeros added by createHeader are stripped before parsing.
            for (savedTime = parts[0]; savedTime.startsWith("0"); savedTime = savedTime.substring(1, savedTime.length())) {
            }
            long saveTime = Long.valueOf(savedTime);
            long seconds = Long.valueOf(parts[1]);
            if (System.currentTimeMillis() > saveTime + seconds * 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops everything up to and including the first space. A null value, or one without a valid
     * header, is returned unchanged.
     */
    static String clearHeader(String value) {
        return value != null && isHeaderValid(value.getBytes()) ? value.substring(value.indexOf(32) + 1, value.length()) : value;
    }

    /**
     * Appends the id's hashCode to the file name, e.g. "abc" maps to "abc_96354".
     */
    final File fileFor(String id) {
        File file = new File(this.directory, id + "_" + id.hashCode());
        return file;
    }

    /**
     * Marks the id's file as most recently used without checking that it exists or changing the
     * counters.
     */
    final File touch(String id) {
        File file = this.fileFor(id);
        Long now = System.currentTimeMillis();
        file.setLastModified(now);
        this.fileTimes.put(file, now);
        return file;
    }

    /**
     * Returns the deleted file's byte length, or 0 when nothing is tracked; callers subtract this
     * from totalSize themselves.
     */
    final long evictOldest() {
        if (this.fileTimes.isEmpty()) {
            return 0L;
        } else {
            Set<Map.Entry<File, Long>> entries = this.fileTimes.entrySet();
            File oldest;
            // A synchronized map's entry set must be iterated while holding the map's lock. The
            // linear scan keeps the entry with the smallest time.
            synchronized (this.fileTimes) {
                oldest = null;
                Long olderTime = null;

                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        olderTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time < olderTime) {
                            oldest = entry.getKey();
                            olderTime = time;
                        }
                    }
                }
            }

            long fileSize = oldest.length();
            oldest.delete();
            this.fileTimes.remove(oldest);

            return fileSize;
        }
    }

    public final File getDirectory() {
        return this.directory;
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Reads the package name from the package's applicationInfo rather than from the
            // context.
            return packageInfo.applicationInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * The host and timeout are copied before applySettings and refresh run, so the config holds
     * the values read first. The timeout is narrowed to int.
     */
    public static NetworkConfig createNetworkConfig() {
        final NetworkConfig config = new NetworkConfig();
        config.host = NetworkSettings.getInstance().getServerHost();
        config.timeoutMs = (int) NetworkSettings.getInstance().getTimeoutMs();
        NetworkSettings.getInstance().applySettings();
        NetworkConfigProvider.getInstance().refresh();
        return config;
    }

    public static int getConfigInt(String name, int defaultValue) {
        return AdConfig.getInstance().getServerInitConfigSafe().getConfigInt(name, defaultValue);
    }

    /**
     * -1 acts as the sentinel, so a key configured as -1 also reads as absent.
     */
    public static boolean isConfigAbsent(String name) {
        return getConfigInt(name, -1) == -1;
    }

    public static SdkConfigService getAdService() {
        return (SdkConfigService) ServiceManager.getRequiredService(SdkConfigService.class);
    }

    /**
     * When getAppVersionName returns null, org.json's put removes the "app_version" key instead of
     * storing a null value.
     */
    public static JSONObject buildBaseParams() throws JSONException {
        Context ctx = AdClientContext.getClientContext();
        JSONObject root = new JSONObject();
        root.put("sdk_version", AdConfig.getInstance().getSdkVersion());
        root.put("app_package", ctx.getPackageName());
        root.put("app_version", FileCache.getAppVersionName(ctx));
        root.put("device_id", DeviceInfoHelper.getDeviceId(ctx));

        return root;
    }

    public static void dispatchRequest(AdReporter reporter, AdRequestCallback callback) {
        AdRequestService requestService = (AdRequestService) ServiceManager.getRequiredService(AdRequestService.class);
        requestService.dispatchRequest(reporter, callback);
    }

    /**
     * The named class needs an accessible no-argument constructor. The three reflection failures
     * fall back to AdPolicy3.DEFAULT, while a ClassCastException is not caught.
     */
    public static AdPolicy3 newPolicyInstance(String className) {
        try {
            Class cls = Class.forName(className);
            return (AdPolicy3) cls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return AdPolicy3.DEFAULT;
    }

    /**
     * Yields the string "true" only when a request exists, the policy is enabled and its layout is
     * present and enabled; otherwise it yields "false".
     */
    public static String getStrategyFlag(AdStrategy adStrategy) {
        String strategyFlag = "false";
        if (adStrategy.getRequest() != null && adStrategy.getPolicy() != null && adStrategy.getPolicy().isEnabled()) {
            StrategyLayout strategyLayout = adStrategy.getPolicy().getLayout();
            if (strategyLayout != null && strategyLayout.enabled) {
                strategyFlag = "true";
            }
        }
        return strategyFlag;
    }

    /**
     * Throws until initTTAdSdk has completed at least once.
     */
    public static TTAdManager getAdManager() {
        if (!sdkInitialized)
            throw new RuntimeException("TTAdSdk is not init, please check.");
        return TTAdSdk.getAdManager();
    }

    public static void initTTAdSdk(Context context, String appId, String appName) {
        if (!sdkInitialized) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(new int[]{4, 3})
                    .supportMultiProcess(false)
                    .build());
            // The flag is set only after TTAdSdk.init returns, so later calls skip initialization.
            sdkInitialized = true;
        }
    }

    /**
     * Builds a multi-line summary of the request behind the response. The source stays UNKNOW if
     * resolving it throws AdSdkException.
     */
    public static String describeAdResponse(AdResponse adResponse) {
        if (adResponse == null) {
            return "adResponse is null";
        } else {
            StringBuilder builder = new StringBuilder();
            ADLoader request = adResponse.getClientRequest();
            String appId = request.getCodeId();
            AdSdkSource source = AdSdkSource.UNKNOW;
            try {
                source = AdSdkSource.to(adResponse.getResponseData().getValidConfigBeans().getSource());
            } catch (AdSdkException e) {
                e.printStackTrace();
            }

            int count = request.getAdRequestCount();
            long timeout = request.getTimeoutMs();
            String requestId = request.getRequestId();
            String requestTime = DateUtils.formatDate(request.getRequestTime());

            // The labels read source, request ID, ad slot, request count, timeout and request
            // time, one per line.
            builder.append("源:").append(source.getStringValue()).append("\n")
                    .append("请求ID:").append(requestId).append("\n")
                    .append("广告位:").append(appId).append("\n")
                    .append("请求个数:").append(count).append("\n")
                    .append("超时时间:").append(timeout).append("ms\n")
                    .append("请求时间:").append(requestTime).append("\n");
            return builder.toString();
        }
    }

}
