/*
 * Holds the intent extra key names for the camera screen, plus a plain holder for the save path,
 * camera id and thumbnail flag.
 */
package com.code.tool.cameramodule;

public class CameraExtras {

    //照片保存路径
    public static final String PHOTO_PATH = "photo_path";
    //启动前置摄像头
    public static final String FRONT_CAMERA = "front_camera";
    //缩略图路径
    public static final String THUMBNAIL_PATH = "thumbnail_path";
    //是否启动缩略图模式
    public static final String CREATE_THUMBNAIL = "create_thumbnail";

    //设置照片保存路径
    public String path;
    //摄像头id
    public int cameraId;
    //是否生成缩略图
    public boolean createThumbnail;

}
