/*
 * Stand-in for the ArcSoft face engine's LivenessInfo (a device engine, not rebuilt here).
 */
package com.arcsoft.face;

public class LivenessInfo {
    public static final int ALIVE = 1;
    private final int liveness;

    public LivenessInfo(int liveness) {
        this.liveness = liveness;
    }

    public int getLiveness() {
        return liveness;
    }
}
