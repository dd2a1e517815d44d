/*
 * Stand-in for xUtils 2 (com.lidroid.xutils): sends a real HTTP request on a background thread and
 * answers on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run on a shared pool; success or HttpException is posted to the main thread, with GET
 * parameters going in the query string.
 */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Unlike xUtils, which returns an HttpHandler, this returns nothing to cancel the request
     * with, and the reply text is cast to T unchecked.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        callBack.onStart();
        final String body = params == null ? "" : params.toFormBody();
        final boolean post = method == HttpRequest.HttpMethod.POST;
        final String target = post || body.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + body;
        EXECUTOR.execute(() -> {
            try {
                final String text = request(target, post ? body : null);
                MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>((T) text, 200)));
            } catch (final HttpException e) {
                MAIN.post(() -> callBack.onFailure(e, e.getMessage()));
            }
        });
    }

    /** Sends the request and returns the reply's text; a null body makes it a GET. */
    public static String request(String url, String body) throws HttpException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            throw new HttpException(e.toString(), e);
        }
    }
}
