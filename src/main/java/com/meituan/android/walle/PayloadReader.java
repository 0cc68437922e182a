/*
 * Opens the APK read-only, rejects a zip that has an archive comment, and hands the signing block
 * found by ApkUtil to findIdValues; get then copies one value out by id. A missing block or a read
 * failure becomes null. The values in the map share the block's backing array, which is why
 * getBytes copies using the array offset.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class PayloadReader {

    private PayloadReader() {
    }

    /**
     * 在V2签名块中读取用ID指定的数据块，如果block不存在则返回null
     *
     * @param sourceApk apk文件
     * @param id         v2签名块ID
     * @return 如果ID指定的block存在, bytes, 否则 null
     */
    public static byte[] get(File sourceApk, final int id) {
        Map<Integer, ByteBuffer> map = getAll(sourceApk);
        if (map == null) {
            return null;
        }
        // A missing id and a missing block both give null, so callers cannot tell them apart.
        ByteBuffer byteBuffer = map.get(id);
        if (byteBuffer == null) {
            return null;
        }
        return getBytes(byteBuffer);
    }

    /**
     * Copies only position..limit, shifted by arrayOffset, so a slice of a larger array yields
     * just its own bytes. Example: offset 4, position 2, limit 10 copies bytes[6..14). The buffer
     * must be array-backed.
     */
    private static byte[] getBytes(final ByteBuffer byteBuffer) {
        byte[] bytes = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        return Arrays.copyOfRange(bytes, byteBuffer.position() + arrayOffset, arrayOffset + byteBuffer.limit());
    }

    /**
     * Returns null when no signing block is found or on an I/O error. The archive-comment
     * IllegalArgumentException is not caught here and reaches the caller.
     */
    private static Map<Integer, ByteBuffer> getAll(File sourceApk) {
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so it also
            // yields null.
            randomAccessFile = new RandomAccessFile(sourceApk, "r");
            channel = randomAccessFile.getChannel();
            // The comment check runs before the block search and reads the end record a second
            // time.
            if (ApkUtil.checkComment(channel)) {
                throw new IllegalArgumentException("zip data already has an archive comment");
            }
            // getBuffer hands over the whole block including its size fields and magic, which is
            // the layout findIdValues expects.
            ByteBuffer apkSigningBlock = ApkUtil.findApkSigningBlock(channel).getBuffer();
            return ApkUtil.findIdValues(apkSigningBlock);
        } catch (SignatureNotFoundException ignored) {
        } catch (IOException ignored) {
        } finally {
            // Channel and file are both closed on every path, and failures to close are ignored.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after a caught exception; the successful path returns from inside try once
        // finally has closed both.
        return null;
    }

}
