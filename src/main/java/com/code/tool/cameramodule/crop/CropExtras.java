/*
 * Names the intent extra and request code used to pass a photo path to and from the crop screen,
 * plus a result holder.
 */
package com.code.tool.cameramodule.crop;

public class CropExtras {

    public static final String KEY_CROP_PHOTO_PATH = "crop_photo_path";

    public static final int REQUEST_CODE = 120;

    //裁切后的文件路径
    public String cropPath;
    //裁切结果
    public int cropResult;

}
