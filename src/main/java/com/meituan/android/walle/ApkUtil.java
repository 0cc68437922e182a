/*
 * Locates the APK Signing Block and splits it into id-value pairs. findEocd scans backward from
 * the end of the file for the zip end record, whose central-directory offset marks where the
 * signing block ends; findApkSigningBlock reads the footer before it, checks the magic and both
 * size fields, then reads the whole block, and findIdValues walks its pairs. checkComment reuses
 * the end record to see whether the zip has a comment. Every read goes through read, which fills a
 * little-endian heap buffer from an absolute position.
 */
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读取 APK（zip）的结尾记录和 V2 签名块。
 * 签名块位于中央目录之前：8 字节块大小，若干 id-value 对（8 字节长度、4 字节 id、值），
 * 再次 8 字节块大小，最后 16 字节的魔数 "APK Sig Block 42"。所有整数为小端序。
 */
final class ApkUtil {

    /**
     * Size of the end record without its comment: signature, disk numbers, entry counts, directory
     * size, directory offset and comment length.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * Offset inside the end record of the 4-byte central-directory start; the comment length's 2
     * bytes sit at the next offset, 20.
     */
    private static final int EOCD_CENTRAL_DIR_OFFSET = 16;
    private static final int EOCD_COMMENT_LENGTH = 20;
    /**
     * Largest unsigned 16-bit value, which bounds how far back from the end findEocd has to
     * search.
     */
    private static final int MAX_COMMENT_LENGTH = 0xffff;

    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    /**
     * A block with no pairs: 8-byte leading size, 8-byte trailing size and 16-byte magic, 32 bytes
     * in all.
     */
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    private ApkUtil() {
    }

    /**
     * 签名块
     */
    static final class Block {
        private final ByteBuffer block;

        Block(ByteBuffer block) {
            this.block = block;
        }

        /**
         * The whole block, from its leading size field to the magic.
         */
        ByteBuffer getBuffer() {
            return block;
        }
    }

    /**
     * zip 是否带有注释
     */
    static boolean checkComment(FileChannel channel) throws IOException {
        // getShort is signed, but it is only compared with zero, so a length of 65535 (read as -1)
        // still counts as a comment.
        return findEocd(channel).getShort(EOCD_COMMENT_LENGTH) != 0;
    }

    /**
     * 找到签名块
     */
    static Block findApkSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        // Masked so the 4-byte offset reads as unsigned; otherwise offsets of 2 GiB and above
        // would turn negative.
        long centralDirOffset = findEocd(channel).getInt(EOCD_CENTRAL_DIR_OFFSET) & 0xffffffffL;
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block");
        }
        // The last 24 bytes before the central directory: the trailing size at 0, then the magic
        // as two longs at 8 and 16.
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The size counts everything after the leading size field, so the trailing size and magic
        // alone make 24; the upper bound keeps size + 8 within an int for the allocation.
        if (sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        // Example: a footer size of 4088 gives a 4096-byte block starting 4096 bytes before the
        // central directory.
        long totalSize = sizeInFooter + 8;
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = read(channel, blockOffset, (int) totalSize);
        // The leading size must repeat the footer's; a mismatch means the bytes before the footer
        // are not a whole block.
        long sizeInHeader = block.getLong(0);
        if (sizeInHeader != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: "
                    + sizeInHeader + " vs " + sizeInFooter);
        }
        return new Block(block);
    }

    /**
     * 把签名块拆成 id -> 值；值是块数组上的切片
     */
    static Map<Integer, ByteBuffer> findIdValues(ByteBuffer apkSigningBlock) throws SignatureNotFoundException {
        // The duplicate shares content but has its own position and limit, so the caller's buffer
        // is not moved; the order is set again because a duplicate starts big-endian.
        ByteBuffer pairs = apkSigningBlock.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        // Pairs lie between the 8-byte leading size and the 24-byte trailer; capacity is the full
        // block size as read.
        pairs.limit(apkSigningBlock.capacity() - 24);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            // Fewer than 8 leftover bytes cannot hold a length, so trailing slack is an error
            // instead of being ignored.
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long length = pairs.getLong();
            // The length covers the 4-byte id plus the value, so it must be at least 4 and fit in
            // what remains; example: length 12 holds an id and 8 value bytes.
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount
                        + " size out of range: " + length + ", available: " + pairs.remaining());
            }
            // The pair's end is computed before the id is read, because the reads below move the
            // position.
            int next = (int) (pairs.position() + length);
            int id = pairs.getInt();
            // The slice starts at the value and shares the block's array, so it has a nonzero
            // arrayOffset; the limit then cuts it to length - 4 bytes.
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            // A repeated id overwrites the earlier value but keeps the first one's place in the
            // LinkedHashMap order.
            idValues.put(id, value);
            // Jumping to next skips the value bytes without reading them.
            pairs.position(next);
        }
        return idValues;
    }

    /**
     * Finds the End of Central Directory record, whose comment runs to the end of the file.
     */
    private static ByteBuffer findEocd(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }
        // The comment is at most 65535 bytes and cannot be longer than the file minus the record;
        // example: a 100-byte file allows at most 78.
        int maxCommentLength = (int) Math.min(MAX_COMMENT_LENGTH, fileSize - EOCD_MIN_SIZE);
        // One read covers the longest possible record plus comment, so the scan below runs in
        // memory.
        ByteBuffer tail = read(channel, fileSize - EOCD_MIN_SIZE - maxCommentLength, EOCD_MIN_SIZE + maxCommentLength);
        // Tries comment lengths from 0 upward, i.e. record starts from the end of the file
        // backward, and accepts the first start whose signature matches and whose stored comment
        // length equals the bytes after the record, which rejects signature bytes that merely
        // occur inside a comment.
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int start = maxCommentLength - commentLength;
            if (tail.getInt(start) == EOCD_SIGNATURE
                    && (tail.getShort(start + EOCD_COMMENT_LENGTH) & 0xffff) == commentLength) {
                tail.position(start);
                // The slice starts at the record, so offsets 16 and 20 are relative to it; the
                // order is set again because a slice starts big-endian.
                return tail.slice().order(ByteOrder.LITTLE_ENDIAN);
            }
        }
        // A file that is not a zip fails here with IOException, not SignatureNotFoundException.
        throw new IOException("ZIP End of Central Directory (EOCD) record not found");
    }

    /**
     * Loops because a positional read may return fewer bytes than asked; -1 before the buffer is
     * full means the range runs past the end of the file. The channel's own position is not used
     * or moved.
     */
    private static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        // flip makes the filled bytes readable from index 0.
        buffer.flip();
        return buffer;
    }
}
