/*
 * Receives the body of a book-server reply on the main thread. success is false when the request
 * could not be sent or the server answered with an error status; result is then null.
 */
package app.net;

public interface ResponseCallback {
    void handleResponse(String result, boolean success);
}
