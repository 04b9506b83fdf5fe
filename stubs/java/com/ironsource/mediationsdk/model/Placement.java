/* Stand-in for the IronSource mediation SDK: an ad placement, handed to the listeners unread. */
package com.ironsource.mediationsdk.model;

public class Placement {
}
