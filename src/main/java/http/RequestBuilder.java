/*
 * Builds and sends one HTTP request through a single shared OkHttpClient. Callers chain url,
 * params, optional file, loader and callbacks, then build(), and finish with get, post or upload.
 * These send the params as query parameters, a form body or multipart parts. execute shows the
 * optional progress dialog and enqueues the call. It then moves every outcome to the main thread
 * through a Handler, where the dialog is dismissed before a callback runs. Connection failures,
 * non-2xx statuses and body read errors all go through fail. fail calls the error callback or, if
 * none was set, shows a toast.
 */
package http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import config.AppConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import Oc.SdkInitializer;
import toast.ToastUtils;

public class RequestBuilder {

    /**
     * A single client is shared by all requests, so the connection pool and dispatcher threads are
     * reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String url;
    /**
     * LinkedHashMap keeps the parameters in the order they were added. Adding the same key twice
     * keeps only the later value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private String filePath;
    private ProgressDialog loader;
    private ISuccess success;
    private IError error;
    /**
     * Callbacks are posted to this main-looper Handler, so success and error handlers may update
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder url(String path) {
        String base = SdkInitializer.getBaseUrl() != null ? SdkInitializer.getBaseUrl() : AppConstants.BASE_URL + "api/";
        this.url = base + path;
        return this;
    }

    public RequestBuilder params(String key, Object value) {
        // String.valueOf turns 1 into "1" and a null value into the text "null".
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestBuilder file(String path) {
        this.filePath = path;
        return this;
    }

    public RequestBuilder loader(Context context) {
        // The dialog is only created here; execute shows it just before the call is enqueued.
        this.loader = new ProgressDialog(context);
        return this;
    }

    public RequestBuilder success(ISuccess success) {
        this.success = success;
        return this;
    }

    public RequestBuilder error(IError error) {
        this.error = error;
        return this;
    }

    /**
     * This returns the same instance without checking anything, so url() must already have been
     * set before a send method is called.
     */
    public RequestBuilder build() {
        return this;
    }

    public void get() {
        // HttpUrl.parse returns null for a malformed URL, so url() must have produced a valid http
        // or https address.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(builder.build()).get().build());
    }

    public void post() {
        // Parameters go into an application/x-www-form-urlencoded body.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(url).post(body.build()).build());
    }

    public void upload() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // file() must have been called first. The file is sent as part "file" under its own name
        // with a generic binary type.
        File file = new File(filePath);
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        execute(new Request.Builder().url(url).post(body.build()).build());
    }

    private void execute(final Request request) {
        // The dialog is shown on the caller's thread, so send methods that use a loader must be
        // called from the main thread.
        if (loader != null) {
            loader.setMessage("加载中...");
            loader.show();
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status such as 404 becomes an IOException with the message "HTTP 404" and
                    // takes the same path as a connection failure.
                    if (!response.isSuccessful()) {
                        fail(request, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The body is read on the background thread before posting, because the
                    // finally block closes the response once this method returns.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoader();
                            if (success != null) {
                                success.onSuccess(body);
                            }
                        }
                    });
                } catch (IOException e) {
                    fail(request, e);
                } finally {
                    // This close also runs after the early return for non-2xx statuses.
                    response.close();
                }
            }
        });
    }

    /**
     * Failures from every path are posted to the main thread, where the dialog is dismissed before
     * the error handling runs.
     */
    private void fail(final Request request, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoader();
                if (error != null) {
                    error.onError(request, e);
                } else {
                    // The toast uses the dialog's context when there is one, or else the app
                    // context. If both are null, nothing is shown.
                    Context toastContext = loader != null ? loader.getContext() : SdkInitializer.getAppContext();
                    if (toastContext != null) {
                        ToastUtils.show(toastContext, "网络请求失败");
                    }
                }
            }
        });
    }

    private void dismissLoader() {
        // The isShowing check keeps this a no-op when no dialog was requested or it is already
        // closed.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }
}
