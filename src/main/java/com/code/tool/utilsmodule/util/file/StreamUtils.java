/*
 * Stream helpers that copy or read an InputStream in 2048-byte chunks and close streams quietly.
 * Both copyToFile and readStreamBytes take ownership of the stream passed in and close it on every
 * path, so callers must not use it afterwards. Failures are reported as false or null instead of
 * being thrown.
 */
package com.code.tool.utilsmodule.util.file;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /**
     * 文件写本地; false when reading or writing failed
     */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        OutputStream out = null;
        try {
            // destFile is created or truncated, so a failure partway through leaves a partial file
            // behind.
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[2048];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            // These explicit closes let a close error count as a failure; the second closes in the
            // finally block then do no harm.
            out.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            String error = Log.getStackTraceString(e);
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(inputStream);
        }
    }

    public static byte[] readStreamBytes(InputStream inputStream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] data = new byte[2048];
            int len;
            while ((len = inputStream.read(data, 0, 2048)) != -1) {
                output.write(data, 0, len);
            }
            return output.toByteArray();
        } catch (IOException e) {
            String error = Log.getStackTraceString(e);
        } finally {
            closeQuietly(output);
            closeQuietly(inputStream);
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                String error = Log.getStackTraceString(e);
            }
        }
    }

}
