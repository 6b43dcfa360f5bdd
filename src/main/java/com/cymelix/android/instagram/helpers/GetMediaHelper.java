package com.cymelix.android.instagram.helpers;

import android.os.Handler;
import android.util.Log;

import com.cymelix.android.instagram.Instagram;
import com.cymelix.android.instagram.objects.InstagramMedia;
import com.cymelix.android.instagram.objects.InstagramPhoto;
import com.cymelix.android.instagram.objects.InstagramVideo;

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
 * Turns media responses into InstagramPhoto or InstagramVideo objects according to their "type"
 * field.
 */
public class GetMediaHelper extends GetHelper {

    /**
     * Gets a media object for a given url.
     *
     * @param url      Url to make a get request to.
     * @param callback Callback to return the processed media.
     * @param handler  A handler for UI thread.
     */
    public void getMedia(String url, final Instagram.MediaCallback callback, final Handler handler) {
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
                    // Parsing runs on the OkHttp worker thread; only the result is handed to the
                    // handler.
                    JSONObject data = getResponseData(response);
                    if (data == null) throw new JSONException("Unreadable response");
                    InstagramMedia temp = null;

                    // We do not know if the media is an image or a video without checking the
                    // JSON response. The type of the object has to be filtered into an approriate
                    // object instead of a generic one.
                    String type = data.getString("type");
                    // Any type other than "image" or "video" leaves temp null, and the callback
                    // receives null.
                    if (type.equals("image")) {
                        temp = new InstagramPhoto(data);
                    } else if (type.equals("video")) {
                        temp = new InstagramVideo(data);
                    }

                    // Copied into a final local so the Runnable can capture it.
                    final InstagramMedia media = temp;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(media);
                        }
                    });
                } catch (JSONException e) {
                    // A missing "type" or any other JSON error ends here; the callback gets null.
                    Log.e(TAG, e.getMessage(), e);
                    handler.post(() -> callback.done(null));
                } catch (ResponseException e) {
                    Log.e(TAG, e.getMessage());
                    handler.post(() -> callback.done(null));
                }
            }
        });
    }

    /**
     * Gets a list of media objects for a given url.
     *
     * @param url      Url to make a get request to.
     * @param callback Callback to return the processed media.
     * @param handler  A handler for UI thread.
     */
    public void getMediaList(String url, final Instagram.MediaListCallback callback, final Handler handler) {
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
                    JSONArray mediaJSON = getResponseDataArray(response);
                    if (mediaJSON == null) throw new JSONException("Unreadable response");
                    final List<InstagramMedia> mediaList = new ArrayList<>();
                    // Items keep the order of the response array.
                    for (int i = 0; i < mediaJSON.length(); i++) {
                        JSONObject object = mediaJSON.getJSONObject(i);

                        // We do not know if the media is an image or a video without checking the
                        // JSON response. The type of the object has to be filtered into an
                        // approriate object instead of a generic one.
                        String type = object.getString("type");
                        InstagramMedia media = null;
                        // Unknown types add a null entry, so the list length matches the array and
                        // callers may see null elements.
                        if (type.equals("image")) {
                            media = new InstagramPhoto(object);
                        } else if (type.equals("video")) {
                            media = new InstagramVideo(object);
                        }

                        mediaList.add(media);
                    }

                    // The whole list is posted at once; a JSON error in any single item means
                    // null is posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(mediaList);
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
