/*
 * Callback set for ConnectNet, delivered on the main thread. Which onSuccess fires depends on
 * whether an object or an array was requested.
 */
package cn.dordanor.manystores.utils.netutils;

import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * ConnectNet 的回调（主线程）。postForObject 回调第一个 onSuccess，postForArray 回调第二个；
 * result 不是 "success" 时也走 onSuccess，由调用方自己判断 getResult()。
 */
public interface ConnectInterface<T> {

    void onSuccess(NetEntity t, T data);

    /**
     * data is the parsed info list, or null when info was missing or was not an array.
     */
    void onSuccess(NetListEntity t, List<T> data);

    void onFailure(HttpException error, String msg);
}
