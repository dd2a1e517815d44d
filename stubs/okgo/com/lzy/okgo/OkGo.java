/*
 * Stand-in for OkGo 3 (com.lzy.okgo): the entry point; requests go through OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
