// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.renderer;

import android.opengl.GLSurfaceView;

import com.faceunity.core.camera.FUCamera;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.listener.OnGlRendererListener;

/** Would draw the camera into the surface; here it opens no camera and draws nothing. */
public class CameraRenderer {
    private final FUCamera fuCamera = new FUCamera();

    public CameraRenderer(GLSurfaceView surfaceView, FUCameraConfig config, OnGlRendererListener listener) {
    }

    public FUCamera getFuCamera() {
        return fuCamera;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
