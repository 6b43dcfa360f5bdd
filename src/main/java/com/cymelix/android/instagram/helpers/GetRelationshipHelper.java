package com.cymelix.android.instagram.helpers;

import android.os.Handler;
import android.util.Log;

import com.cymelix.android.instagram.Instagram;
import com.cymelix.android.instagram.objects.InstagramRelationship;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fetches a single relationship and delivers it through the supplied handler.
 */
public class GetRelationshipHelper extends GetHelper {

    /**
     * Gets a relationship object for a given url.
     *
     * @param url      Url to make a get request to.
     * @param callback Callback to return the processed relationship.
     * @param handler  A handler for UI thread.
     */
    public void getRelationship(String url, final Instagram.RelationshipCallback callback,
                                final Handler handler) {
        get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage(), e);
                // The caller learns of a failure as a null result.
                handler.post(() -> callback.done(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Built from the "data" object, or from the whole response when there is no
                    // "data" section; an unreadable response gives null.
                    JSONObject data = getResponseData(response);
                    final InstagramRelationship relationship = data == null ? null : new InstagramRelationship(data);

                    // Posting moves the callback onto the handler's thread, off the OkHttp worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(relationship);
                        }
                    });
                } catch (ResponseException e) {
                    Log.e(TAG, e.getMessage());
                    handler.post(() -> callback.done(null));
                }
            }
        });
    }
}
