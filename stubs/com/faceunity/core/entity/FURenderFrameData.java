// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.entity;

/** Frame data handed to {@link com.faceunity.core.listener.OnGlRendererListener} (never produced here). */
public class FURenderFrameData {
}
