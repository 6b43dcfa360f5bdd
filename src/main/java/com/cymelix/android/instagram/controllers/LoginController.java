package com.cymelix.android.instagram.controllers;

import android.content.Context;
import android.util.Log;

import com.cymelix.android.instagram.Instagram;
import com.cymelix.android.instagram.InstagramLoginDialog;
import com.cymelix.android.instagram.helpers.PostHelper;
import com.cymelix.android.instagram.objects.InstagramUser;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the code exchange: shows the login dialog, trades the returned code for a token, stores the
 * token and user under the "instagram" preferences, then reports the user.
 */
public class LoginController extends BaseController {

    /**
     * Path on the api host for fetching the access token.
     */
    private static final String ACCESS_TOKEN_PATH = "/oauth/access_token";

    /**
     * Context for saving preferences.
     */
    private Context mContext;

    /**
     * Creates a login controller.
     *
     * @param context A context.
     */
    public LoginController(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Fetches the access token from the server with a given code.
     *
     * @param code         The code acquired from Instagram.
     * @param clientId     The client ID that will be used to get the code.
     * @param clientSecret The client secret that will be used to get the code.
     * @param callbackUrl  Callback url to receive the user's authentication code for fetching the
     *                     access token.
     */
    private void fetchAccessTokenWithCode(String code,
                                          final String clientId,
                                          final String clientSecret,
                                          String callbackUrl,
                                          final Instagram.LoginCallback callback) {

        // These are the token endpoint's form fields; redirect_uri has to match the callback url
        // the dialog used when it obtained the code.
        FormBody formBody = new FormBody.Builder()
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .add("grant_type", "authorization_code")
                .add("redirect_uri", callbackUrl)
                .add("code", code)
                .build();

        // The response is parsed on the OkHttp callback thread, so nothing inside done() touches
        // the UI directly.
        new PostHelper().postRequest(Instagram.host + ACCESS_TOKEN_PATH, formBody, new PostHelper.PostCallback() {
            @Override
            public void done(JSONObject result) {
                // A failed request arrives as null and ends the login like a malformed response.
                if (result == null) {
                    return;
                }
                // The token is saved before the user is parsed, so a response without a "user"
                // object still leaves a stored token but never reaches the callback.
                try {
                    // We save the access token for future use.
                    saveAccessToken(result.getString("access_token"));

                    final InstagramUser user = new InstagramUser(result.getJSONObject("user"));

                    // We also save the user data and its ID.
                    saveUser(result.getJSONObject("user"));
                    saveUserId(user.getId());

                    // Notify the caller that the login has been completed.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through the handler so onLogin runs on the handler's thread,
                            // which is the main thread unless setHandler changed it.
                            callback.onLogin(user);
                        }
                    });
                } catch (JSONException e) {
                    // A missing or mistyped field ends the login here; the failure is only logged
                    // and onLogin is not called.
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Saves the access token.
     *
     * @param token The user's access token.
     */
    private void saveAccessToken(String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the token is readable right after this call.
        mContext.getSharedPreferences("instagram", Context.MODE_PRIVATE)
                .edit().putString("access_token", token).apply();
    }

    /**
     * Stores the user's data.
     *
     * @param json The user's data in JSON format.
     */
    private void saveUser(JSONObject json) {
        mContext.getSharedPreferences("instagram", Context.MODE_PRIVATE)
                .edit().putString("user", json.toString()).apply();
    }

    /**
     * Saves the user ID.
     *
     * @param id The user ID.
     */
    private void saveUserId(String id) {
        mContext.getSharedPreferences("instagram", Context.MODE_PRIVATE)
                .edit().putString("user_id", id).apply();
    }

    /**
     * Uses Instagram's authentication page to login to the API.
     *
     * @param activity     An instance of an activity that is required to draw the dialog itself.
     * @param clientId     The client ID that will be used to get the code.
     * @param clientSecret The client secret that will be used to get the code.
     * @param callbackUrl  Callback url to receive the user's authentication code for fetching the
     *                     access token.
     * @param callback     Used to return back to the object that initiated the login, whether there
     *                     were any errors during the login, or if it was a success.
     */
    public void login(Context activity,
                      final String clientId,
                      final String clientSecret,
                      final String callbackUrl,
                      final Instagram.LoginCallback callback) {

        // Instagram handles the login by opening up a dialog where the user inputs his
        // credentials. The login dialog is shown and we wait for a result.
        // The result will tell us whether the login was successful or not.
        new InstagramLoginDialog(activity, clientId, callbackUrl,
                new InstagramLoginDialog.InstagramClientListener() {
            @Override
            public void onError(String error) {
                Log.e(TAG, error);
            }

            @Override
            public void onSuccess(String code) {
                // The credentials are captured by the listener so the exchange can run once the
                // dialog returns a code.
                fetchAccessTokenWithCode(code, clientId, clientSecret, callbackUrl, callback);
            }
        }).show();
    }
}
