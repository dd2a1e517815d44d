/*
 * Sends an xUtils request and hands the raw response text to a listener. An optional progress
 * dialog stays up from the send until either callback fires.
 */
package com.dordanor.fenxiao.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 发请求并把返回文本交给监听器（主线程）。method 为 "post" 时发表单 POST，否则 GET；
 * showDialog 为 true 时请求期间显示加载框。
 */
public class HttpUtilsApi {

    public interface URLSuccessListenter {
        /**
         * Receives the response body unparsed.
         */
        void OnSuccess(String content);

        /**
         * Receives only the message text, not the HttpException.
         */
        void OnFail(String error);
    }

    public void sendUrl(Context context, String url, String method, RequestParams params, boolean showDialog,
                        final URLSuccessListenter listener) {
        // Created before sending, so it is already showing while the request runs. It stays null
        // when no dialog was requested.
        final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, "加载中…") : null;
        // The comparison ignores case, so "POST" also posts. Any other value, including null,
        // falls back to GET.
        HttpRequest.HttpMethod httpMethod = "post".equalsIgnoreCase(method)
                ? HttpRequest.HttpMethod.POST : HttpRequest.HttpMethod.GET;
        new HttpUtils().send(httpMethod, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dismisses before notifying, so the listener never runs with the dialog still up.
                dismiss(dialog);
                listener.OnSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismiss(dialog);
                listener.OnFail(msg);
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        // Tolerates the null used when no dialog was shown and a dialog that has already been
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
