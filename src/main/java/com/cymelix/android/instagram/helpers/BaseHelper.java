package com.cymelix.android.instagram.helpers;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An abstract helper class which provides common response handling for the request helpers.
 */
public abstract class BaseHelper {

    /**
     * Tag for the logging messages in LogCat.
     */
    protected static final String TAG = "BaseHelper";

    /**
     * Key for the "data" field in the response.
     */
    public static final String JSON_DATA = "data";

    /**
     * Extracts and returns a JSONObject that is available in the "data" section of the response
     * from a request. This method is mostly used to generate Instagram objects from the response.
     *
     * @param response The response to the request.
     * @return A JSONObject containing the response in JSON format.
     */
    public JSONObject getResponseData(Response response)
            throws ResponseException {

        // Stays null when the body cannot be read or parsed, or when the meta section is
        // unreadable; callers get null rather than an exception.
        JSONObject result = null;

        try {
            // Get the response data from the request as a json object.
            JSONObject responseData = new JSONObject(response.body().string());

            // Check for any errors.
            if (checkForErrors(responseData)) {
                // If there are no errors, return the "data" section from the response.
                if (!responseData.isNull(JSON_DATA)) {
                    // A "data" value that is an array rather than an object raises JSONException
                    // here, and null is returned.
                    result = responseData.getJSONObject(JSON_DATA);
                } else {
                    // The whole response is returned; it may hold tokens, so it is not logged.
                    Log.d(TAG, "Response has no data section");
                    // Responses without a "data" section, such as the token endpoint's, come back
                    // whole so callers can read top-level fields like access_token.
                    result = responseData;
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return result;
    }

    /**
     * Extracts an array of JSONObjects from the "data" section of the response from a request. This
     * method is mostly used in querying multiple items and returning lists of such.
     *
     * @param response The response to the request.
     * @return An array of JSONObjects.
     */
    public JSONArray getResponseDataArray(Response response)
            throws ResponseException {

        JSONArray result = null;

        try {
            // Get the response data from the request.
            JSONObject responseData = new JSONObject(response.body().string());

            // Check for any errors.
            if (checkForErrors(responseData)) {
                // If there are no errors, return the "data" section from the response as an array.
                if (!responseData.isNull(JSON_DATA)) {
                    // Unlike getResponseData, a missing or null "data" section yields null instead
                    // of the whole response.
                    result = responseData.getJSONArray(JSON_DATA);
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return result;
    }

    /**
     * Checks the response for Instagram's error codes and pulls out the error messages.
     *
     * @param response The response to a request which we are checking for errors.
     * @return True if the response can be used, false if its "meta" section could not be read.
     * @throws ResponseException When the "meta" section holds an error code of 400 or above.
     */
    private boolean checkForErrors(JSONObject response)
            throws ResponseException {

        // Returns false only on a JSONException; a response with no meta section counts as usable.
        try {
            // The "meta" section, when present, holds the status code of the request.
            if (!response.isNull("meta")) {
                JSONObject meta = response.getJSONObject("meta");

                // If we get an error code in the response, it means the request did not complete
                // successfully. We need to handle this case.
                int errorCode = meta.getInt("code");
                // Codes below 400, such as 200, pass; 400 and above become a ResponseException
                // carrying message, type and code.
                if (errorCode >= 400) {
                    // Defaults keep the exception fields non-null when the response omits the
                    // message or the type.
                    String errorMessage = "No message";
                    String errorType = "No type";
                    if (!meta.isNull("error_message")) {
                        errorMessage = meta.getString("error_message");
                    }
                    if (!meta.isNull("error_type")) {
                        errorType = meta.getString("error_type");
                    }

                    throw new ResponseException(errorMessage, errorType, errorCode);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }

        return true;
    }

    /**
     * Exception thrown when the Instagram api returns an error code.
     */
    public class ResponseException extends Exception {

        /**
         * Type of the error we get.
         */
        private String mErrorType;

        /**
         * The HTTP error code.
         */
        private int mErrorCode;

        /**
         * Creates a response exception which holds the error message, type and also an error code
         * in case the response is not a valid one.
         *
         * @param message   The message for the exception, mainly for logs and it might not be
         *                  user-readable.
         * @param errorType The type of the error.
         * @param errorCode HTTP error code if available.
         */
        public ResponseException(String message, String errorType, int errorCode) {
            // This is the detail message, so getMessage() returns the API's error_message or "No
            // message".
            super(message);

            setErrorType(errorType);
            setErrorCode(errorCode);
        }

        /**
         * Returns the HTTP error code.
         *
         * @return Returns the HTTP error code.
         */
        public int getErrorCode() {
            return mErrorCode;
        }

        /**
         * Returns the type of the error.
         *
         * @return The error type.
         */
        public String getErrorType() {
            return mErrorType;
        }

        /**
         * Sets the HTTP error code.
         *
         * @param mErrorCode The error code.
         */
        public void setErrorCode(int mErrorCode) {
            this.mErrorCode = mErrorCode;
        }

        /**
         * Sets the type of the error for debugging purposes.
         *
         * @param mErrorType The type of the error.
         */
        public void setErrorType(String mErrorType) {
            this.mErrorType = mErrorType;
        }
    }
}
