package com.cymelix.android.instagram.objects;

import org.json.JSONObject;

/**
 * A media item of type "photo".
 */
public class InstagramPhoto extends InstagramMedia {

    public InstagramPhoto(JSONObject json) {
        super(json);
    }
}
