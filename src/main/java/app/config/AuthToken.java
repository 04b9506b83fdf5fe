/*
 * Immutable holder for one token string whose equality, hash and text form all depend on that
 * string alone.
 */
package app.config;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        // The comparison handles null, so two tokens that are both null count as equal.
        return Objects.equal(this.token, ((AuthToken) obj).token);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing a one-element array keeps the hash consistent with equals, including for a null
        // token.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override // java.lang.Object
    public final String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", this.token);
        return toStringHelper.toString();
    }
}
