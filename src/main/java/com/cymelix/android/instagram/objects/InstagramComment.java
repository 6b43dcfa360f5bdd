/*
 * Keeps only the text field of a comment's JSON object; optString gives an empty string, never
 * null, when the key is missing.
 */
package com.cymelix.android.instagram.objects;

import org.json.JSONObject;

/**
 * A comment on a media item.
 */
public class InstagramComment {

    private final String mText;

    public InstagramComment(JSONObject json) {
        mText = json.optString("text");
    }

    public String getText() {
        return mText;
    }
}
