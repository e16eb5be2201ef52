// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.camera;

import com.faceunity.core.entity.FUCameraPreviewData;

/** The camera behind a renderer; no camera is opened here, so there is never a frame. */
public class FUCamera {
    /** The latest preview frame, or null when none has arrived (always, here). */
    public FUCameraPreviewData getCameraByte() {
        return null;
    }

    public int getCameraWidth() {
        return 0;
    }

    public int getCameraHeight() {
        return 0;
    }
}
