package com.baidu.idl.face.platform.ui.utils;

/**
 * Fixed camera settings shared by CameraUtils.
 */
public class FaceConstance {

    public static final int CAMERA_DISPLAY_ORIENTATION = 0;

    /**
     * Width and height must form a preview size the camera supports.
     */
    public static final int FACE_PREVIEW_SIZE_WIDTH = 640;

    public static final int FACE_PREVIEW_SIZE_HEIGHT = 480;

    /**
     * Is or not verify with cache strategy.
     */
    public static final boolean VERIFY_CACHE = true;

    /**
     * Is or not verify online.
     */
    public static final boolean VERIFY_ONLINE = true;

    /**
     * Control cache face image max count.
     */
    public static final int CACHE_VERIFY_FACE_MAX_COUNT = 150;

}
