package com.cymelix.android.instagram.objects;

import org.json.JSONObject;

/**
 * A media item; its "images" object holds the urls of each resolution.
 */
public class InstagramMedia {

    private final JSONObject mImages;

    public InstagramMedia(JSONObject json) {
        mImages = json.optJSONObject("images");
    }

    public JSONObject getImages() {
        return mImages;
    }
}
