package com.cymelix.android.instagram.objects;

import org.json.JSONObject;

/**
 * A media item of type "video".
 */
public class InstagramVideo extends InstagramMedia {

    public InstagramVideo(JSONObject json) {
        super(json);
    }
}
