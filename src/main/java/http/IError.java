/*
 * Receives a failed request and its cause on the main thread, in place of RequestBuilder's default
 * toast.
 */
package http;

import okhttp3.Request;

public interface IError {

    void onError(Request request, Exception e);
}
