/*
 * Runs the authorization-code sign-in inside a dialog. onCreate builds a WebView, loads the
 * authorize url made from Instagram.host, the encoded client id and the callback url, and checks
 * each navigation. A navigation to the callback url ends the flow: the listener gets the code, or
 * the error, and the dialog closes.
 */
package com.cymelix.android.instagram;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dialog showing the authorize page in a WebView; the redirect to the callback url ends it with
 * the code, or with the error the page reports.
 */
public class InstagramLoginDialog extends Dialog {

    private final String mClientId;
    private final String mCallbackUrl;
    private final InstagramClientListener mListener;

    public InstagramLoginDialog(Context context, String clientId, String callbackUrl,
                                InstagramClientListener listener) {
        super(context);
        mClientId = clientId;
        mCallbackUrl = callbackUrl;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other url returns false, so the WebView loads the sign-in pages itself; the
                // match is by prefix, so the callback url followed by a query such as ?code=abc is
                // caught.
                if (!url.startsWith(mCallbackUrl)) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                String code = uri.getQueryParameter("code");
                if (code != null) {
                    mListener.onSuccess(code);
                } else {
                    String error = uri.getQueryParameter("error_description");
                    // With neither code nor error_description present, the whole url goes to
                    // onError, so the caller still sees what arrived.
                    mListener.onError(error != null ? error : url);
                }
                dismiss();
                // True stops the WebView from loading the callback url after the dialog is
                // dismissed.
                return true;
            }
        });
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Uri.encode keeps a callback url that holds its own ? or & as one redirect_uri value.
        webView.loadUrl(Instagram.host + "/oauth/authorize/?client_id=" + Uri.encode(mClientId)
                + "&redirect_uri=" + Uri.encode(mCallbackUrl) + "&response_type=code");
    }

    /**
     * Receives the result of the login page.
     */
    public interface InstagramClientListener {
        void onError(String error);

        void onSuccess(String code);
    }
}
