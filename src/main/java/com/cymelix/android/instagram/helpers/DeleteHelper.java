package com.cymelix.android.instagram.helpers;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Issues DELETE requests and hands the parsed response to an optional PostCallback, reusing the
 * post callback type.
 */
public class DeleteHelper extends BaseHelper {

    /**
     * Private method to perform a call to a delete request.
     *
     * @param url      The url to delete.
     * @param callback The callback to handle async operation for the request.
     */
    private void delete(String url, Callback callback) {
        // A new client per request, so each call gets its own connection pool and dispatcher.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .delete()
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Performs a delete request to a given url. This just does the request without actually handling
     * the result.
     *
     * @param url The url to delete.
     */
    public void deleteRequest(String url) {
        // With a null callback the response is still parsed and checked, but nothing is notified.
        deleteRequest(url, null);
    }

    /**
     * Performs a delete request to a given url and returns the callback in the method's callback.
     *
     * @param url          The url of the delete request.
     * @param postCallback The callback of the delete request.
     */
    public void deleteRequest(String url, final PostHelper.PostCallback postCallback) {
        delete(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches postCallback as null.
                Log.e(TAG, e.getMessage(), e);
                if (postCallback != null) {
                    postCallback.done(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Peek so the body can still be read when parsing it below.
                Log.d(TAG, response.peekBody(Long.MAX_VALUE).string());
                try {
                    JSONObject result = getResponseData(response);
                    if (postCallback != null) {
                        // done() runs on the OkHttp callback thread, not the main thread.
                        postCallback.done(result);
                    }
                } catch (ResponseException e) {
                    Log.e(TAG, e.getMessage());
                    if (postCallback != null) {
                        postCallback.done(null);
                    }
                }
            }
        });
    }
}
