/* Stand-in for the IronSource mediation SDK: segment callback. */
package com.ironsource.mediationsdk.sdk;

public interface SegmentListener {
    void onSegmentReceived(String segment);
}
