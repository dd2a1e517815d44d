/*
 * Sends a form POST through xUtils and converts the reply for a MyCallBack. The target type is
 * read from the callback's generic superclass before the request is sent. The request callback
 * then parses the body into a JsonObject, trims it, converts it with one shared Gson and hands the
 * result over.
 */
package com.dordanor.qlcw.utils.netutil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 表单 POST，报文用 Gson 按回调的类型参数解析（如 NetEntity&lt;List&lt;Foo&gt;&gt;）。
 * result 不是 "success" 时去掉 info 再解析，message 照样交给 onSuccess；
 * 连不上服务器或报文解析失败时回调 onError(ex, false)。
 */
public class XUtil {
    private static final Gson GSON = new Gson();

    public static <T> void Post(String url, Map<String, Object> map, final MyCallBack<T> callBack) {
        // Needs a subclass such as new MyCallBack<Foo>() {}; a plain MyCallBack has Object as its
        // superclass, so this cast throws ClassCastException right here, before any request is
        // made.
        final Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // Every value is sent as its String.valueOf text, so a null value becomes the text
            // "null".
            params.addBodyParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                T result;
                try {
                    JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
                    // If result is a JSON object or null, getAsString throws and the catch below
                    // reports it through onError.
                    if (!json.has("result") || !"success".equals(json.get("result").getAsString())) {
                        json.remove("info");
                    }
                    result = GSON.fromJson(json, type);
                } catch (RuntimeException e) {
                    // Covers malformed JSON, a top level that is not an object, and Gson type
                    // mismatches; the return keeps onSuccess from running.
                    callBack.onError(e, false);
                    return;
                }
                // Called outside the try, so an exception thrown by the callback's own onSuccess
                // is not turned into onError.
                callBack.onSuccess(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callBack.onError(error, false);
            }
        });
    }
}
