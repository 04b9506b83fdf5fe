/*
 * Defines an ad exception that passes its message to the t4_2 constructor.
 */
package app.ads;

import com.google.android.gms.internal.ads.t4_2;

public final class AdException extends t4_2 {
    public AdException(String message) {
        super(message);
    }
}
