package w3;

import com.faceunity.core.faceunity.FURenderKit;

/** The FaceUnity render kit the camera screens hand to FaceunityManager. */
public final class FaceKitProvider {

    private FaceKitProvider() {
    }

    public static FURenderKit getKit() {
        // Returns whatever FURenderKit.getInstance gives; nothing is created or kept here.
        return FURenderKit.getInstance();
    }
}
