/* Stand-in for the IronSource mediation SDK: the holder of the app's ad listeners that the
 * app.events tasks call (rewarded video, interstitial, offerwall, segment). */
package com.ironsource.mediationsdk.sdk;

public class e_2 {
    public RewardedVideoListener a_5;
    public InterstitialListener b;
    public OfferwallListener c;
    public SegmentListener d;
}
