/*
 * Pairs a required name with a tag. The tag is not checked, so it may be null.
 */
package work;

import java.util.Objects;

public final class WorkName
{
    public final String name;
    public final String tag;

    public WorkName(String name, String tag) {
        Objects.requireNonNull(name, "name");
        this.name = name;
        this.tag = tag;
    }
}
