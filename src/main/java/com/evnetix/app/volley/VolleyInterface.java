/*
 * Adapts Volley callbacks to two abstract methods. A subclass implements them and passes
 * successfullyListener() and errorListener() to a request; the request's response or error is then
 * forwarded unchanged.
 */
package com.evnetix.app.volley;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求回调：把Volley的成功与失败监听转给两个抽象方法
 */
public abstract class VolleyInterface {
	public Context context;

	public VolleyInterface(Context context) {
		this.context = context;
	}

	public abstract void onSuccessfullyListener(String result);

	public abstract void onErrorListener(VolleyError error);

	/**
	 * Each call returns a new listener object bound to this instance.
	 */
	public Response.Listener<String> successfullyListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onSuccessfullyListener(response);
			}
		};
	}

	public Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onErrorListener(error);
			}
		};
	}
}
