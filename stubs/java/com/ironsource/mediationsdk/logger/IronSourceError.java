/* Stand-in for the IronSource mediation SDK: an ad error, handed to the listeners unread. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
