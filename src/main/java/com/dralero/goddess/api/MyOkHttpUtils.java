/*
 * Builds form POST calls through OkHttpUtils, and each call carries the token from ShareUtils in a
 * "token" header.
 */
package com.dralero.goddess.api;

import com.dralero.goddess.utils.ShareUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class MyOkHttpUtils {


    public static RequestCall post(String url) {
        return OkHttpUtils.post()
                .url(url)
                .addHeader("token", ShareUtils.getTOKEN())
                .build();
    }

    public static RequestCall post(String url, Map<String, String> params) {
        // A null map falls back to the no-parameter overload, so both branches send the same
        // header.
        if (params == null) {
            return post(url);
        } else {
            return ((PostFormBuilder) OkHttpUtils.post().url(url).addHeader("token", ShareUtils.getTOKEN())).params(params)
                    .build();
        }
    }

}
