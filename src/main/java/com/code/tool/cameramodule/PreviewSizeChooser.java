/*
 * Picks a camera picture or preview size from a supported list, as a singleton sharing one width
 * comparator. Both choose methods sort the list in place by ascending width and keep sizes whose
 * long-to-short side ratio is within 0.1 of the target. From those they take the size whose height
 * is closest to the preferred value; if none match, they fall back to the widest size.
 */
package com.code.tool.cameramodule;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviewSizeChooser {

    //懒汉单例
    private static PreviewSizeChooser instance;

    //分辨率比较器
    private SizeComparator sizeComparator = new SizeComparator();

    private PreviewSizeChooser() {
    }

    //懒汉单例
    public static synchronized PreviewSizeChooser getInstance() {
        if (instance == null) {
            instance = new PreviewSizeChooser();
        }

        return instance;
    }

    /**
     * 选择一个适用于预览的分辨率
     *
     * @param sizeList           返回的分辨率列表
     * @param checkRatio         指定的宽高比
     * @param perferredPixelSize 期望的像素大小
     * @return 返回最适合的分辨率
     */
    public Camera.Size choosePreviewSize(List<Camera.Size> sizeList, float checkRatio, int perferredPixelSize) {
        // Sorts the caller's list in place. The sort is stable, so sizes of equal width keep their
        // original order.
        Collections.sort(sizeList, sizeComparator);

        List<Camera.Size> suitableSizeList = new ArrayList<Camera.Size>();

        for (Camera.Size size : sizeList) {
            if (matchesRatio(size, checkRatio)) {
                suitableSizeList.add(size);
            }
        }

        Camera.Size compareSize = null;
        int lastDiff = -1;

        // A strictly smaller diff is needed to replace the current choice, so on ties the earlier,
        // narrower size wins. Example: target 1.78, preferred 1920, sizes 1280x720 and 1920x1080
        // give diffs 1200 and 840, so 1920x1080 is chosen.
        for (Camera.Size size : suitableSizeList) {
            int diff = Math.abs(size.height - perferredPixelSize);
            if (lastDiff != -1 && diff >= lastDiff) {
                continue;
            }

            compareSize = size;
            lastDiff = diff;
        }

        // compareSize is still null only when no size matched the ratio, and then the last, widest
        // entry is returned; an empty sizeList makes get(-1) throw.
        if (compareSize == null) {
            if (suitableSizeList.isEmpty()) {
                compareSize = sizeList.get(sizeList.size() - 1);
            } else {
                compareSize = suitableSizeList.get(suitableSizeList.size() - 1);
            }
        }

        suitableSizeList.clear();
        return compareSize;
    }

    /**
     * 选择一个适用于拍照的分辨率
     *
     * @param sizeList           返回的分辨率列表
     * @param checkRatio         指定的宽高比
     * @param perferredPixelSize 期望的像素大小
     * @return 返回最适合的分辨率
     */
    public Camera.Size choosePictureSize(List<Camera.Size> sizeList, float checkRatio, int perferredPixelSize) {
        // Same steps as choosePreviewSize, applied to picture sizes; it also reorders the caller's
        // list.
        Collections.sort(sizeList, sizeComparator);

        List<Camera.Size> suitableSizeList = new ArrayList<Camera.Size>();

        for (Camera.Size size : sizeList) {
            if (matchesRatio(size, checkRatio)) {
                suitableSizeList.add(size);
            }
        }

        Camera.Size compareSize = null;
        int lastDiff = -1;

        for (Camera.Size size : suitableSizeList) {
            int diff = Math.abs(size.height - perferredPixelSize);
            if (lastDiff != -1 && diff >= lastDiff) {
                continue;
            }

            compareSize = size;
            lastDiff = diff;
        }

        if (compareSize == null) {
            if (suitableSizeList.isEmpty()) {
                compareSize = sizeList.get(sizeList.size() - 1);
            } else {
                compareSize = suitableSizeList.get(suitableSizeList.size() - 1);
            }
        }

        suitableSizeList.clear();
        return compareSize;
    }

    /**
     * 检测宽高比是否匹配
     */
    private boolean matchesRatio(Camera.Size size, float checkRatio) {
        // Divides the longer side by the shorter, so 1080x1920 and 1920x1080 both give about
        // 1.778. A 4:3 size, 1.333, is 0.44 away from a 1.78 target and fails.
        float diff = Math.abs(
                (size.width > size.height ? (float) size.width / size.height : (float) size.height / size.width)
                        - checkRatio);
        // The bound is inclusive: a difference of exactly 0.1 still matches.
        return diff <= 0.1;
    }

    /**
     * 分辨率比较器
     */
    private class SizeComparator implements Comparator {

        @Override
        public int compare(Object obj1, Object obj2) {
            // Raw Comparator, so the arguments are cast; any list element that is not a
            // Camera.Size throws ClassCastException.
            Camera.Size size1 = (Camera.Size) obj1;
            Camera.Size size2 = (Camera.Size) obj2;
            return compareSizes(size1, size2);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            // Only width is compared, so sizes of equal width are treated as equal whatever their
            // heights.
            if (size1.width == size2.width) {
                return 0;
            } else if (size1.width > size2.width) {
                return 1;
            } else
                return -1;
        }

    }

}
