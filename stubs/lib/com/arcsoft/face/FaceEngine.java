/*
 * Stand-in for the ArcSoft face engine (a device engine, not rebuilt here). The face in front of
 * the camera is the one named by the system property face.id (by default "face-1"); its feature
 * is that name's bytes, and two features are alike when their bytes are equal.
 */
package com.arcsoft.face;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FaceEngine {

    /**
     * The feature of the face the camera sees now.
     */
    public FaceFeature extractFaceFeature() {
        return new FaceFeature(System.getProperty("face.id", "face-1").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Similarity from 0 to 1.
     */
    public float compareFaceFeature(FaceFeature a, FaceFeature b) {
        return Arrays.equals(a.getFeatureData(), b.getFeatureData()) ? 1f : 0f;
    }
}
