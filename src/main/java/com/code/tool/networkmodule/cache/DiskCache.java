package com.code.tool.networkmodule.cache;

import android.util.Log;

import com.code.tool.networkmodule.utils.IoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

/**
 * Stores strings, or Gson JSON of objects, under keys passed through IoUtils.encodeKey, one value
 * per entry. open() must run before put, getSnapshot or getString, since they use mDiskLruCache
 * without a null check.
 */
public class DiskCache {

    /**
     * 磁盘接口
     */
    private DiskLruCache mDiskLruCache;

    /**
     * 应用版本
     */
    private static final int APP_VERSION = 201701;

    /**
     * 编码解码缓存字符串
     */
    private CacheTransformer transformer;

    private Gson gson = new Gson();

    private File directory;
    private long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public void open() throws IOException {
        // Closing first lets open() be called again without leaving an earlier instance open.
        this.close();
        mDiskLruCache = DiskLruCache.open(directory, APP_VERSION, VALUE_COUNT, maxSize);
    }

    private static final int VALUE_COUNT = 1;

    /**
     * 增、改
     */
    public void put(String key, String value) {
        DiskLruCache.Snapshot snapshot = null;
        OutputStream os = null;
        BufferedWriter bw = null;
        try {
            snapshot = this.getSnapshot(key);
            // A null snapshot means nothing is written and put returns quietly.
            if (snapshot == null) {
                return;
            }
            os = snapshot.newOutputStream(0);
            bw = new BufferedWriter(new OutputStreamWriter(os));
            // The transformer encodes the whole string, so getString needs the same transformer
            // set to decode it.
            if (transformer != null) {
                bw.write(transformer.encode(value));
            } else {
                bw.write(value);
            }
            bw.flush();
            // Committed only after flush, so the writer's buffered text has reached the stream.
            snapshot.commit();
        } catch (IOException e) {
            Log.getStackTraceString(e);
            try {
                snapshot.abort();
            } catch (IOException e1) {
                Log.getStackTraceString(e1);
            }
        } finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(bw);
        }
    }

    /**
     * 缓存Snapshot
     *
     * @return 缓存
     */
    public DiskLruCache.Snapshot getSnapshot(String key) {
        // Opens the key for writing through edit(); yields null if that throws.
        DiskLruCache.Snapshot snapshot = null;
        // 获取加密KEY
        String EncryptKey = IoUtils.encodeKey(key);
        try {
            snapshot = mDiskLruCache.edit(EncryptKey);
        } catch (IOException e) {
            Log.getStackTraceString(e);
        }
        return snapshot;
    }

    /**
     * 取字符串
     */
    public CacheResult<String> getString(String key, int maxAge, boolean deleteExpired) {
        DiskLruCache.Entry entry;
        InputStream in = null;
        try {
            String encryptKey = IoUtils.encodeKey(key);
            entry = mDiskLruCache.get(encryptKey);
            // Null covers a missing entry, a missing stream, a removed expired entry and any
            // IOException.
            if (entry == null) return null;
            in = entry.getInputStream(0);
            if (in == null) return null;
            // maxAge is in seconds and -1 turns expiry off; for example, maxAge 60 expires an
            // entry 60000 ms after its timestamp.
            boolean expired = -1 != maxAge && System.currentTimeMillis() >= entry.getTimestamp() + maxAge * 1000L;
            // Expired entries are removed only when deleteExpired is set; otherwise they come back
            // with the expired flag on.
            if (deleteExpired && expired) {
                mDiskLruCache.remove(encryptKey);
                return null;
            }
            String string = IoUtils.readFully(new InputStreamReader(in, IoUtils.CHARSET));
            if (transformer != null) {
                string = transformer.decode(string);
            }
            return new CacheResult<>(string, expired);
        } catch (IOException e) {
            Log.getStackTraceString(e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * 写入对象
     */
    public <T> void putObject(String key, T value) {
        put(key, gson.toJson(value));
    }

    /**
     * 取对象
     *
     * @param maxAge    单位秒 -1表示一直缓存
     */
    public <T> CacheResult<T> getObject(String key, int maxAge, Class<T> reference, boolean deleteExpired) {
        CacheResult<String> cache = getString(key, maxAge, deleteExpired);
        T value;
        if (cache != null) {
            try {
                // Malformed JSON and a JSON null both end as a null result.
                value = gson.fromJson(cache.getData(), reference);
                if (value != null) return new CacheResult<>(value, cache.isExpired());
            } catch (JsonSyntaxException e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * Same as the Class overload, for generic types such as List<Foo>.
     */
    public <T> CacheResult<T> getObject(String key, int maxAge, Type reference, boolean deleteExpired) {
        CacheResult<String> cache = getString(key, maxAge, deleteExpired);
        T value;
        if (cache != null) {
            try {
                value = gson.fromJson(cache.getData(), reference);
                if (value != null) return new CacheResult<>(value, cache.isExpired());
            } catch (JsonSyntaxException e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * 根据key移除缓存
     */
    public boolean remove(String key) {
        if (mDiskLruCache != null) {
            try {
                return mDiskLruCache.remove(IoUtils.encodeKey(key));
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
        }
        return false;
    }

    /**
     * 关闭DiskLruCache，不可逆
     *
     * @throws IOException
     */
    public void close() throws IOException {
        if (mDiskLruCache != null) {
            mDiskLruCache.close();
            mDiskLruCache = null;
        }
    }

    /**
     * 删除所有缓存数据。为了安全起见，这里删除之前会先关闭磁盘LRU
     *
     * @throws IOException
     */
    public void delete() throws IOException {
        if (mDiskLruCache != null) {
            // Kept aside because close() clears the field before delete runs.
            DiskLruCache cache = mDiskLruCache;
            this.close();
            cache.delete();
        }
    }

    /**
     * 将缓存记录冲刷到磁盘
     *
     * @throws IOException
     */
    public void flush() throws IOException {
        if (mDiskLruCache != null) {
            mDiskLruCache.flush();
        }
    }

    /**
     * 磁盘LRU是否关闭
     */
    public boolean isClosed() {
        // A cache that was never opened counts as closed.
        return mDiskLruCache == null || mDiskLruCache.isClosed();
    }

    /**
     * 获取缓存大小
     */
    public long size() {
        // Reports 0 while not open.
        return mDiskLruCache != null ? mDiskLruCache.size() : 0;
    }

    public CacheTransformer getTransformer() {
        return transformer;
    }

    public void setTransformer(CacheTransformer transformer) {
        this.transformer = transformer;
    }
}
