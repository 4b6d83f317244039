/*
 * Sends GET and POST string requests through the application's shared Volley queue, wiring the
 * caller's VolleyInterface listeners to each request. Both methods first cancel queued requests
 * carrying the same tag, then tag and enqueue the new one, so a newer call supersedes an
 * unfinished older one with that tag.
 */
package com.evnetix.app.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evnetix.app.common.BaseApplication;

import java.util.Map;

/**
 * volley请求封装类
 */
public class VolleyRequest {
    public static Context context;
    /**
     * Reassigned on every call, so it only refers to the most recently built request.
     */
    public static StringRequest stringRequest;
    /**
     * get请求
     * @param mContext  上下文
     * @param url      接口地址
     * @param tag      设定TAG，区分多个数据请求负责报错时，需要取消队列
     * @param vif      获取接口
     */
    public static void RequestGet(Context mContext, String url,final String tag, VolleyInterface vif){
        BaseApplication.getHttpQueues().cancelAll(tag);
        // This constructor defaults to GET; responses and errors go to the listeners vif supplies.
        stringRequest = new StringRequest(url, vif.successfullyListener(),vif.errorListener());
        stringRequest.setTag(tag);
        BaseApplication.getHttpQueues().add(stringRequest);
    }
    /**
     * post请求
     * @param context   上下文
     * @param url      接口地址
     * @param tag      设定TAG，区分多个数据请求负责报错时，需要取消队列
     * @param params    请求参数
     * @param vif       获取接口
     */
    public static void RequestPost(Context context, String url,final String tag, final Map<String, String> params , VolleyInterface vif){
        BaseApplication.getHttpQueues().cancelAll(tag);
        stringRequest = new StringRequest(Request.Method.POST,url , vif.successfullyListener(),
                vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the POST body.
                return params;
            }
        };
        stringRequest.setTag(tag);
        BaseApplication.getHttpQueues().add(stringRequest);
    }
}
