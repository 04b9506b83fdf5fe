/*
 * Defines an ad exception that passes its message to the Exception constructor.
 */
package app.ads;

public final class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
