/*
 * Stand-in for the ArcSoft face engine's LivenessInfo (a device engine, not rebuilt here): whether
 * the face is a live one.
 */
package com.arcsoft.face;

public class LivenessInfo {
}
