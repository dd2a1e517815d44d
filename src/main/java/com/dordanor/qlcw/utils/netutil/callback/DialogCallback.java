/*
 * Wraps an OkGo request in a modal progress dialog: onStart shows it, onFinish hides it, and
 * convertResponse turns the body into T with Gson, using the type argument of the concrete
 * subclass.
 */
package com.dordanor.qlcw.utils.netutil.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求期间显示加载框; 返回的 JSON 按子类的泛型参数 T 用 Gson 解析
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {
    private final ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        dialog.show();
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Read from the direct superclass, so T must be given where the subclass extends
        // DialogCallback; with a raw or deeper subclass this cast fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
