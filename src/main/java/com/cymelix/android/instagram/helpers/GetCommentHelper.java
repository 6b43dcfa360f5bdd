package com.cymelix.android.instagram.helpers;

import android.os.Handler;
import android.util.Log;

import com.cymelix.android.instagram.Instagram;
import com.cymelix.android.instagram.objects.InstagramComment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fetches comment lists and delivers them through the supplied handler.
 */
public class GetCommentHelper extends GetHelper {

    /**
     * Gets a list of comment objects for a given url.
     *
     * @param url      Url to make a get request to.
     * @param callback Callback to return the processed comments.
     * @param handler  A handler for UI thread.
     */
    public void getCommentList(String url, final Instagram.CommentsCallback callback,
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
                    // Parsing runs on the OkHttp worker thread; only the finished list is posted
                    // across.
                    JSONArray commentsJSON = getResponseDataArray(response);
                    if (commentsJSON == null) throw new JSONException("Unreadable response");
                    final List<InstagramComment> comments = new ArrayList<>();
                    // Entries are converted in response order; one malformed entry aborts the
                    // whole list and null is posted.
                    for (int i = 0; i < commentsJSON.length(); i++) {
                        comments.add(new InstagramComment(commentsJSON.getJSONObject(i)));
                    }

                    // The callback runs on the handler's thread, so it may touch views when the
                    // handler is bound to the main looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(comments);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage(), e);
                    handler.post(() -> callback.done(null));
                } catch (ResponseException e) {
                    Log.e(TAG, e.getMessage());
                    handler.post(() -> callback.done(null));
                }
            }
        });
    }
}
