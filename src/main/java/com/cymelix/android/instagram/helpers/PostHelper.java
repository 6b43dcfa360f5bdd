package com.cymelix.android.instagram.helpers;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends POST requests with a prepared body and passes the parsed response to an optional callback.
 */
public class PostHelper extends BaseHelper {

    /**
     * Private method to perform a call to a post request.
     *
     * @param url      The url to post.
     * @param postBody The body of the post request. Contains all the form itemms such as client id.
     * @param callback The callback to handle async operation for the request.
     */
    private void post(String url, RequestBody postBody, Callback callback) {
        // Each request builds its own client rather than sharing one.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(postBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Performs a post request to a given url. This just does the request without actually handling
     * the result.
     *
     * @param url        The url of the post request.
     * @param formParams Form parameters that should be in the request's body.
     */
    public void postRequest(String url, RequestBody formParams) {
        // Passing null keeps the error checking and logging but notifies nobody.
        postRequest(url, formParams, null);
    }

    /**
     * Performs a post request to a given url and returns the callback in the method's callback.
     *
     * @param url          The url of the post request.
     * @param formParams   Form parameters that should be in the request's body.
     * @param postCallback The callback of the post request.
     */
    public void postRequest(String url, RequestBody formParams,
                            @Nullable final PostCallback postCallback) {
        post(url, formParams, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure reaches postCallback as null.
                Log.e(TAG, e.getMessage(), e);
                if (postCallback != null) {
                    postCallback.done(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = getResponseData(response);
                    if (postCallback != null) {
                        // done() runs on the OkHttp callback thread; callers that update the UI
                        // have to post to a handler themselves, as LoginController does.
                        postCallback.done(result);
                    }
                } catch (ResponseException e) {
                    // API errors, like unparseable responses and failed connections, arrive as
                    // null.
                    Log.e(TAG, e.getMessage());
                    if (postCallback != null) {
                        postCallback.done(null);
                    }
                }
            }
        });
    }

    /**
     * Callback for the post request.
     */
    public interface PostCallback {

        /**
         * Returns back the relevant information that Instagram returns to us as a response to our
         * request.
         *
         * @param result The response to the request as a JSONObject, or null when it failed.
         */
        void done(JSONObject result);
    }
}
