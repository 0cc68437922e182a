/*
 * Holds an opened Camera so it can be passed between the camera classes as one value.
 */
package com.code.tool.qrcmodule.camera.open;

import android.hardware.Camera;

/**
 * 已打开的 Camera
 */
public final class OpenCamera {

    private final Camera camera;

    public OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
