// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.faceunity;

/** The render kit (beauty effects) a camera screen renders with; it renders nothing here. */
public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    /** Frees the kit's effects. */
    public void release() {
    }
}
