package app.digest;

/**
 * Face-landmark quality for FUAIKit.faceProcessorSetFaceLandmarkQuality: the SDK's levels are
 * 0 low, 1 medium, 2 high; the face check uses high.
 */
public final class FaceQualityConfig {

    /**
     * These values go straight to the SDK, so quality should stay within 0 to 2.
     */
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_MEDIUM = 1;
    public static final int QUALITY_HIGH = 2;

    /** Read from Kotlin as {@code FaceQualityConfig.quality}. */
    public static int quality = QUALITY_HIGH;

    private FaceQualityConfig() {
    }
}
