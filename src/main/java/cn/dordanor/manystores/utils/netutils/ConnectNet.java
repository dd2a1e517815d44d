/*
 * Sends a form POST and parses the {result, message, info} reply into NetEntity or NetListEntity.
 * The public methods supply post with a parse function. That function builds the typed entity and
 * returns a Runnable for the matching callback, so parse errors can be routed to onFailure before
 * any success callback runs.
 */
package cn.dordanor.manystores.utils.netutils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 表单 POST，把 {result, message, info} 报文解析成 NetEntity / NetListEntity。
 * info 的形状不对（例如失败时的 []）时按没有 info 处理，报文仍交给 onSuccess；
 * 连不上服务器或报文不是 JSON 时回调 onFailure。
 */
public class ConnectNet {
    private static final Gson GSON = new Gson();

    public static <T> void postForObject(String url, Map<String, String> params, Class<T> cls,
                                         final ConnectInterface<T> callback) {
        // TypeToken.getParameterized builds NetEntity<cls> at runtime, so Gson knows the concrete
        // type of info despite erasure.
        post(url, params, callback, json -> {
            // keepInfo first drops an info that is not an object. Gson therefore leaves info null
            // instead of failing on, say, an empty array.
            NetEntity<T> entity = GSON.fromJson(keepInfo(json, JsonElement::isJsonObject),
                    TypeToken.getParameterized(NetEntity.class, cls).getType());
            // Returns the delivery instead of calling it, so post can run it outside the try
            // block.
            return () -> callback.onSuccess(entity, entity.getInfo());
        });
    }

    public static <T> void postForArray(String url, Map<String, String> params, Class<T> cls,
                                        final ConnectInterface<T> callback) {
        post(url, params, callback, json -> {
            // Same as postForObject, except that info must be an array. For example,
            // {"result":"fail","info":{}} parses with a null info list.
            NetListEntity<T> entity = GSON.fromJson(keepInfo(json, JsonElement::isJsonArray),
                    TypeToken.getParameterized(NetListEntity.class, cls).getType());
            return () -> callback.onSuccess(entity, entity.getInfo());
        });
    }

    private static JsonObject keepInfo(JsonObject json, Predicate<JsonElement> shape) {
        // A missing info is left alone. Only a present info of the wrong shape is removed, and the
        // JsonObject is modified in place.
        if (json.has("info") && !shape.test(json.get("info"))) {
            json.remove("info");
        }
        return json;
    }

    /** parse 把报文变成要执行的回调；解析出错算失败，回调本身抛的异常不拦。 */
    private static void post(String url, Map<String, String> params, final ConnectInterface<?> callback,
                             final Function<JsonObject, Runnable> parse) {
        RequestParams requestParams = new RequestParams();
        // Every map entry becomes a form body field, so an empty map sends an empty form.
        for (Map.Entry<String, String> e : params.entrySet()) {
            requestParams.addBodyParameter(e.getKey(), e.getValue());
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Runnable deliver;
                try {
                    // Throws for non-JSON text or a top-level array, since getAsJsonObject
                    // requires an object. Gson type errors are also RuntimeExceptions.
                    deliver = parse.apply(JsonParser.parseString(responseInfo.result).getAsJsonObject());
                } catch (RuntimeException e) {
                    // Calls this anonymous callback's own onFailure, which forwards to the caller
                    // with the exception text as the message.
                    onFailure(new HttpException(e.toString(), e), e.toString());
                    return;
                }
                // Runs outside the try block, so an exception thrown by the caller's onSuccess
                // propagates instead of being reported as onFailure.
                deliver.run();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onFailure(error, msg);
            }
        });
    }
}
