/* Stand-in for the IronSource mediation SDK: banner size constants. */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER");

    private final String name;

    private ISBannerSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
