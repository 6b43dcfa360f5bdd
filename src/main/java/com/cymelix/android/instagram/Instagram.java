package com.cymelix.android.instagram;

import com.cymelix.android.instagram.objects.InstagramComment;
import com.cymelix.android.instagram.objects.InstagramMedia;
import com.cymelix.android.instagram.objects.InstagramRelationship;
import com.cymelix.android.instagram.objects.InstagramUser;

import java.util.List;

/**
 * The api host that every url is built from, and the callbacks that return results.
 */
public final class Instagram {

    /**
     * Base url of the api. The system property "instagram.host" points it elsewhere, such as at a
     * stand-in on this machine.
     */
    public static String host = System.getProperty("instagram.host", "https://api.instagram.com");

    private Instagram() {
    }

    public interface LoginCallback {
        void onLogin(InstagramUser user);
    }

    public interface MediaCallback {
        void done(InstagramMedia media);
    }

    public interface MediaListCallback {
        void done(List<InstagramMedia> media);
    }

    public interface UserCallback {
        void done(InstagramUser user);
    }

    public interface UserListCallback {
        void done(List<InstagramUser> users);
    }

    public interface CommentsCallback {
        void done(List<InstagramComment> comments);
    }

    public interface RelationshipCallback {
        void done(InstagramRelationship relationship);
    }
}
