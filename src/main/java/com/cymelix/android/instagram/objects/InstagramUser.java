/*
 * Keeps only the id of a user's JSON object; optString makes a missing id an empty string.
 */
package com.cymelix.android.instagram.objects;

import org.json.JSONObject;

/**
 * A user of the api.
 */
public class InstagramUser {

    private final String mId;

    public InstagramUser(JSONObject json) {
        mId = json.optString("id");
    }

    public String getId() {
        return mId;
    }
}
