package com.cymelix.android.instagram.helpers;

import android.os.Handler;
import android.util.Log;

import com.cymelix.android.instagram.Instagram;
import com.cymelix.android.instagram.objects.InstagramUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one user or a list of users and delivers them through the supplied handler.
 */
public class GetUserHelper extends GetHelper {


    /**
     * Gets a user object for a given api url.
     *
     * @param url      Url to make a get request to.
     * @param callback Callback to return the processed user.
     * @param handler  A handler for UI thread.
     */
    public void getUser(String url, final Instagram.UserCallback callback, final Handler handler) {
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
                    // When the response has no "data" section, the user is built from the whole
                    // response object; an unreadable response gives null.
                    JSONObject data = getResponseData(response);
                    final InstagramUser user = data == null ? null : new InstagramUser(data);

                    // The callback runs on the handler's thread rather than on the OkHttp worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(user);
                        }
                    });
                } catch (ResponseException e) {
                    Log.e(TAG, e.getMessage());
                    handler.post(() -> callback.done(null));
                }
            }
        });
    }

    /**
     * Gets a list of user objects for a given api url.
     *
     * @param url      Url to make a get request to.
     * @param callback Callback to return the processed users.
     * @param handler  A handler for UI thread.
     */
    public void getUserList(String url, final Instagram.UserListCallback callback,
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
                    JSONArray data = getResponseDataArray(response);
                    if (data == null) throw new JSONException("Unreadable response");
                    final List<InstagramUser> users = new ArrayList<>();
                    // Users keep the order of the response array; one malformed entry aborts the
                    // list and null is posted.
                    for (int i = 0; i < data.length(); i++) {
                        users.add(new InstagramUser(data.getJSONObject(i)));
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(users);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage(), e);
                    handler.post(() -> callback.done(null));
                } catch (ResponseException e) {
                    // API errors, with a meta code of 400 or above, reach the callback as null.
                    Log.e(TAG, e.getMessage());
                    handler.post(() -> callback.done(null));
                }
            }
        });
    }
}
