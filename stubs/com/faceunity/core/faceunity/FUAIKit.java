// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUInputBufferEnum;

/** Face / body / hand tracking settings and results; nothing is tracked, every count is 0. */
public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    /**
     * These tracking settings are ignored here; the SDK applies them.
     */
    public void faceProcessorSetFaceLandmarkQuality(int quality) {
    }

    public void setMaxFaces(int maxFaces) {
    }

    public void faceProcessorSetMinFaceRatio(float ratio) {
    }

    public int handProcessorGetNumResults() {
        return 0;
    }

    public int humanProcessorGetNumResults() {
        return 0;
    }

    /** Number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }

    /** Tracks faces in one frame; returns the number found. */
    public int trackFace(byte[] buffer, FUInputBufferEnum format, int width, int height) {
        return 0;
    }
}
