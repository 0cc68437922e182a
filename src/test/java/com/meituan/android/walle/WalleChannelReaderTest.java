/*
 * Builds an APK-shaped file in memory and checks that the channel reader finds key-value data in
 * its signing block. A minimal zip is made first. A signing block with two ID-value pairs is then
 * spliced in before the central directory, and the end record's directory offset is moved to
 * match. The result is written to a temp file that the application's sourceDir is pointed at. The
 * same zip without the block must give no channel.
 */
package com.meituan.android.walle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalleChannelReaderTest {

    @Test
    public void readsChannelFromSigningBlockOfInstalledApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] zip = zip();
        // A signing block with an unrelated entry first, then the channel entry.
        byte[] apk = withSigningBlock(zip,
                entry(0x7109871a, new byte[]{1, 2, 3}),
                entry(0x71777777, "{\"channel\":\"huawei\",\"campaign\":\"spring\"}".getBytes(StandardCharsets.UTF_8)));
        // The reader is given only the application, so sourceDir is pointed at the built file for
        // it to read.
        app.getApplicationInfo().sourceDir = write(apk).getPath();

        assertEquals("huawei", WalleChannelReader.getChannel(app));
        // get reads any key of the same JSON value, not just the channel.
        assertEquals("spring", WalleChannelReader.get(app, "campaign"));

        // A plain zip has no signing block, so there is no channel.
        app.getApplicationInfo().sourceDir = write(zip).getPath();
        assertNull(WalleChannelReader.getChannel(app));
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            zos.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zos.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] entry(int id, byte[] value) {
        // Each pair is an 8-byte little-endian length covering the 4-byte id and the value, then
        // the id, then the value. A 3-byte value gives length 7 and 15 bytes in all.
        return ByteBuffer.allocate(12 + value.length).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(4 + value.length).putInt(id).put(value).array();
    }

    /** Inserts the block before the central directory and moves the EOCD's directory offset. */
    private static byte[] withSigningBlock(byte[] zip, byte[]... entries) {
        int pairsSize = 0;
        for (byte[] e : entries) {
            pairsSize += e.length;
        }
        // The block is a size field, the pairs, the same size again and a 16-byte magic. The size
        // leaves out only the leading field, so it is pairs plus 24 and the whole block is pairs
        // plus 32. Here the pairs take 15 and 52 bytes, giving 91 and 99.
        ByteBuffer block = ByteBuffer.allocate(pairsSize + 32).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(pairsSize + 24);
        for (byte[] e : entries) {
            block.put(e);
        }
        block.putLong(pairsSize + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The end record is taken to be the last 22 bytes, which holds because the zip is written
        // without a comment. Its central directory offset sits at byte 16 of that record.
        int eocd = zip.length - 22;
        int cdOffset = in.getInt(eocd + 16);
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // Entries come first, then the block, then the central directory and end record, so the
        // block ends right where the directory now starts.
        out.put(zip, 0, cdOffset).put(block.array()).put(zip, cdOffset, zip.length - cdOffset);
        // The end record has moved by the block's size too, and its directory offset is rewritten
        // to the directory's new start.
        out.putInt(eocd + block.capacity() + 16, cdOffset + block.capacity());
        return out.array();
    }

    private static File write(byte[] bytes) throws Exception {
        // The temp file is removed when the JVM exits.
        File file = File.createTempFile("base", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        return file;
    }
}
