/*
 * Reads outgoing_status and incoming_status from a relationship JSON object once, in the
 * constructor, and returns them unchanged; optString turns a missing key into an empty string
 * rather than null.
 */
package com.cymelix.android.instagram.objects;

import org.json.JSONObject;

/**
 * The relationship between the logged-in user and another user.
 */
public class InstagramRelationship {

    private final String mOutgoingStatus;
    private final String mIncomingStatus;

    public InstagramRelationship(JSONObject json) {
        mOutgoingStatus = json.optString("outgoing_status");
        mIncomingStatus = json.optString("incoming_status");
    }

    public String getOutgoingStatus() {
        return mOutgoingStatus;
    }

    public String getIncomingStatus() {
        return mIncomingStatus;
    }
}
