/* Stand-in for the AppLovin MAX mediation SDK: a loaded ad. None is ever loaded here. */
package com.applovin.mediation;

public interface MaxAd {
}
