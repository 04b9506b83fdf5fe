/*
 * Pairs a required name with a tag. The tag is not checked, so it may be null.
 */
package work;

import com.google.android.gms.internal.measurement.i0_2;

public final class WorkName
{
    public final String name;
    public final String tag;

    public WorkName(String name, String tag) {
        i0_2.k(name, "name");
        this.name = name;
        this.tag = tag;
    }
}
