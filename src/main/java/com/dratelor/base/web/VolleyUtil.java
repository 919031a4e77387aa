package com.dratelor.base.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One Volley request queue for the app. Every request delivers its failure as a RequestError.
 * initQueue must run before the first request.
 */
public class VolleyUtil {

    private static final String ACCT_HOST = "https://acct.cloud-service.example:16798/";

    private static RequestQueue sQueue;

    public static void initQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * POSTs the map (nested maps, lists and arrays included) as a JSON object and hands back the
     * JSON object answered.
     */
    public static void postJsonObject(String url, HashMap<String, Object> body,
                                      Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        add(null, new JsonObjectRequest(Request.Method.POST, serverUrl(url), new JSONObject(body),
                listener, wrap(errorListener)));
    }

    /**
     * GETs the url (params, when given, are added as query parameters) and hands back the answer
     * parsed by fastjson; an answer that is not a JSON object is delivered as an error.
     */
    public static void get(String tag, String url, Map<String, String> params,
                           final Response.Listener<com.alibaba.fastjson.JSONObject> listener,
                           Response.ErrorListener errorListener) {
        final Response.ErrorListener error = wrap(errorListener);
        getNative(tag, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                com.alibaba.fastjson.JSONObject json;
                try {
                    json = JSON.parseObject(response);
                } catch (RuntimeException e) {
                    error.onErrorResponse(new ParseError(e));
                    return;
                }
                if (json == null) {
                    error.onErrorResponse(new ParseError());
                    return;
                }
                listener.onResponse(json);
            }
        }, error);
    }

    /**
     * GETs the url (params, when given, are added as query parameters) and hands back the answer
     * as text.
     */
    public static void getNative(String tag, String url, Map<String, String> params,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        if (params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        add(tag, new StringRequest(Request.Method.GET, serverUrl(url), listener, wrap(errorListener)));
    }

    /**
     * Downloads an image, scaled down to fit maxWidth x maxHeight (0 = no limit).
     */
    public static void loadImage(String tag, String url, int maxWidth, int maxHeight,
                                 Response.Listener<Bitmap> listener,
                                 Response.ErrorListener errorListener) {
        add(tag, new ImageRequest(serverUrl(url), listener, maxWidth, maxHeight,
                Bitmap.Config.ARGB_8888, wrap(errorListener)));
    }

    /** Cancels the requests added with this tag. */
    public static void cancel(String tag) {
        sQueue.cancelAll(tag);
    }

    private static void add(String tag, Request<?> request) {
        if (tag != null) {
            request.setTag(tag);
        }
        sQueue.add(request);
    }

    /**
     * The one switch that points the app at another account server: when the Java system property
     * "acct.server" is set (e.g. "http://127.0.0.1:PORT/"), a URL on the code's account host
     * "https://acct.cloud-service.example:16798/" goes to that base instead, same path; unset,
     * every URL is used as the code builds it.
     */
    private static String serverUrl(String url) {
        String base = System.getProperty("acct.server");
        if (base != null && !base.isEmpty() && url.startsWith(ACCT_HOST)) {
            return base + url.substring(ACCT_HOST.length());
        }
        return url;
    }

    private static Response.ErrorListener wrap(final Response.ErrorListener errorListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error instanceof RequestError
                            ? error : new RequestError(error));
                }
            }
        };
    }
}
