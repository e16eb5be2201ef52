// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.listener;

import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;

/** Render-thread callbacks of a {@link com.faceunity.core.renderer.CameraRenderer}. */
public interface OnGlRendererListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onRenderBefore(FURenderInputData inputData);

    void onRenderAfter(FURenderOutputData outputData, FURenderFrameData frameData);

    void onDrawFrameAfter();

    void onSurfaceDestroy();
}
