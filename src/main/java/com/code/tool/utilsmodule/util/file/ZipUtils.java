/*
 * Builds and extracts zip archives with java.util.zip. zipFolder names an archive after its
 * source, places it beside the source, and passes the source's children (or the file itself) to
 * zipFiles. zipFiles opens the output stream and lets writeEntries recurse through directories,
 * adding each directory entry before its contents. unzip walks the archive's entries, skips any
 * whose canonical target falls outside the target directory, creates parent directories and copies
 * each file's bytes. One input and one output stream are reused across entries, and closeAll
 * closes them with the ZipFile at the end.
 */
package com.code.tool.utilsmodule.util.file;

import android.os.Build;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    /**
     * 获取生成ZIP文件
     *
     * @param file 文件夹
     * @return zipFile
     */
    public static File zipFolder(File file) {
        String parentDir = file.getParent();
        //get a array by listing all sub files
        File[] subFiles = file.isDirectory() ? file.listFiles() : new File[]{file};
        //zip file path
        String zipPath = file.getPath();
        int nameStart = zipPath.lastIndexOf(File.separator) + 1;
        int dot = zipPath.lastIndexOf(".");
        // A name without a dot is kept whole, with ".zip", so the archive does not take its own path.
        zipPath = dot > nameStart ? zipPath.substring(nameStart, dot) : zipPath.substring(nameStart) + ".zip";
        //generate ZIP file
        String zipFile = parentDir + File.separator + zipPath;
        try {
            //Compression
            zipFiles(new File(zipFile), "", subFiles);
        } catch (Exception e) {
            String error = Log.getStackTraceString(e);
            return null;
        }
        return new File(zipFile);
    }

    /**
     * 压缩多个文件
     *
     * @param zipFile      目标文件
     * @param basePath     zip包内的基础路径
     * @param srcResources 源文件列表
     * @throws IOException
     */
    public static void zipFiles(File zipFile, String basePath, File... srcResources) throws IOException {
        // Creates or truncates zipFile before any entry is written.
        ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(zipFile));
        writeEntries(zipout, basePath, srcResources);
        //关闭ZipOutputStream.
        zipout.close();
    }

    /**
     * 往压缩包写数据
     */
    public static void writeEntries(ZipOutputStream zipout, String basePath, File... srcResources) throws IOException {
        // Each '*' becomes '/', and a trailing '/' is added, e.g. "docs*img" becomes "docs/img/".
        basePath = basePath.replaceAll("\\*", "/");// 将'*'替换为'/'
        if (!basePath.endsWith("/")) {
            basePath = basePath + "/";
        }
        byte[] buf = new byte[2048];
        int len;
        try {
            for (int i = 0; i < srcResources.length; i++) {
                if (!srcResources[i].isDirectory()) {
                    //如果是文件
                    FileInputStream in = new FileInputStream(srcResources[i]);
                    //basePath + srcResources[i].getName()是该文件在zip包内的路径
                    ZipEntry entry = new ZipEntry(basePath + srcResources[i].getName());
                    //将一个ZipEntry放进ZipOutputStream中
                    zipout.putNextEntry(entry);
                    //读取资源文件并写入到这个entry里面
                    while ((len = in.read(buf)) > 0) {
                        zipout.write(buf, 0, len);
                    }
                    zipout.closeEntry();
                    in.close();
                } else {//如果是目录
                    // The directory entry is written with no data, then its children go under
                    // basePath + name, so "logs" under "/" yields "/logs/" followed by
                    // "/logs/x.txt".
                    File[] fileList = srcResources[i].listFiles();
                    String name = srcResources[i].getName().replaceAll("\\*", "/");// 将'*'替换为'/'
                    if (!name.endsWith("/")) {
                        name = name + "/";
                    }
                    zipout.putNextEntry(new ZipEntry(basePath + name));
                    ZipUtils.writeEntries(zipout, basePath + name, fileList);
                }
            }
        } catch (Exception e) {
            String error = Log.getStackTraceString(e);
            // Rethrown so that zipFiles and zipFolder see the failure; zipFolder turns it into a
            // null result.
            throw e;
        }
    }

    // region 解压zip工具

    /**
     * 解压Zip
     *
     * @param zipFilePath zip文件
     * @param targetDir   解压到文件夹
     * @throws IOException
     */
    public static void unzip(String zipFilePath, String targetDir) throws IOException {
        unzip(new File(zipFilePath), targetDir);
    }

    /**
     * 解压Zip
     *
     * @param zip       zip文件
     * @param targetDir 解压到文件夹
     * @throws IOException
     */
    public static void unzip(File zip, String targetDir) throws IOException {
        File dir = new File(targetDir);
        if (!dir.exists()) dir.mkdirs();
        InputStream is = null;
        FileOutputStream os = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            // The canonical form with a trailing separator is the prefix that every extracted path
            // is checked against.
            String basePath = dir.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            int len;
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                // the previous entry's streams
                StreamUtils.closeQuietly(is);
                StreamUtils.closeQuietly(os);
                String fileName = ze.getName();
                is = zipFile.getInputStream(ze);
                byte[] buf = new byte[2048];
                String targetFileName = (basePath + fileName).replaceAll("\\*", "/");// 将'*'替换为'/'
                // An entry whose canonical target escapes basePath, e.g. "../x" resolving to "/x"
                // under "/t/", is skipped without writing.
                if (!isInsideDir(basePath, new File(targetFileName))) {
                    StreamUtils.closeQuietly(is);
                    continue;
                }
                // Creates the parent directory; a directory entry such as "img/" gets its own
                // folder created here and is then skipped by the next check.
                new File(targetFileName.substring(0, targetFileName.lastIndexOf('/'))).mkdirs();
                if (new File(targetFileName).isDirectory()) continue;
                // os stays open until the next entry or the finally block closes it.
                os = new FileOutputStream(targetFileName);
                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            String errMsg = e.getMessage();
            Log.e("networkmoduleTest", errMsg);
            throw e;
        } finally {
            closeAll(is, os, zipFile);
        }
    }

    /**
     * 判断文件是否位于目录之内
     */
    private static boolean isInsideDir(String basePath, File file) throws IOException {
        // The equals check accepts the target directory itself, whose canonical path lacks the
        // trailing separator that basePath has.
        String path = file.getCanonicalPath();
        return path.startsWith(basePath) || (path + File.separator).equals(basePath);
    }

    /**
     * 关闭流
     */
    private static void closeAll(Closeable... closeables) {
        // Expects exactly three arguments in the order is, os, zipFile; the ZipFile is closed only
        // when SDK_INT is 19 or above.
        StreamUtils.closeQuietly(closeables[0]);
        StreamUtils.closeQuietly(closeables[1]);
        if (Build.VERSION.SDK_INT >= 19) {
            StreamUtils.closeQuietly(closeables[2]);
        }
    }
    // endregion

}
