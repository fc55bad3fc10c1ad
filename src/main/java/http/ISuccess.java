/*
 * Receives the raw response body text on the main thread after a response with a 2xx status.
 */
package http;

public interface ISuccess {

    void onSuccess(String result);
}
