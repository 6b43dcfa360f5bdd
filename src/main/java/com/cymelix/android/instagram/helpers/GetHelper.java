package com.cymelix.android.instagram.helpers;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the helpers that read from the api with GET requests.
 */
public abstract class GetHelper extends BaseHelper {

    /**
     * Performs a get request to a given url.
     *
     * @param url      The url to get.
     * @param callback The callback to handle async operation for the request.
     */
    protected void get(String url, Callback callback) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
