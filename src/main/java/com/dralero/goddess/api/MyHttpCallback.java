/*
 * Parses each response body as JSON and routes it by its integer code. Code 1 calls onSuccess. Any
 * other code calls onError with msg, and 401 additionally posts an empty event tagged exit_login
 * on the default EventBus.
 */
package com.dralero.goddess.api;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class MyHttpCallback extends StringCallback {
    @Override
    public void onError(Call call, Exception e, int id) {
        try {
            // Transport failures reach the same onError(String) as server errors, so subclasses
            // cannot tell the two apart.
            onError(e.getMessage());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 1) {
                onSuccess(jsonObject);
            } else {
                onError(jsonObject.getString("msg"));
                if(jsonObject.getInt("code") == 401){
                    EventBus.getDefault().post("", "exit_login");
                } else if (jsonObject.getInt("code") == 405) {
                    System.out.println("---------- "+40000005);
                }
            }
        } catch (Exception e) {
            // Non-JSON bodies or a missing code or msg end here. Neither callback runs, and only
            // the stack trace is printed.
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(JSONObject jsonObject);

    public abstract void onError(String error);
}
