/*
 * Stand-in for the ArcSoft face engine's FaceFeature (a device engine, not rebuilt here): a face's
 * feature bytes.
 */
package com.arcsoft.face;

public class FaceFeature {
    private byte[] featureData;

    public FaceFeature(byte[] featureData) {
        this.featureData = featureData;
    }

    public byte[] getFeatureData() {
        return featureData;
    }
}
