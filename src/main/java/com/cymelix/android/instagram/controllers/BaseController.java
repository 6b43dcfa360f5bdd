package com.cymelix.android.instagram.controllers;

import android.content.Context;
import android.os.Handler;

/**
 * Abstract controller class that allows its children to post back the result to the main thread.
 */
public abstract class BaseController {

    /**
     * General tag for our logging messages.
     */
    protected static final String TAG = "BaseController";

    /**
     * Global handler to post results back to the Main UI thread.
     */
    private Handler mHandler;

    /**
     * Constructs a base controller that can post back results to the Main UI thread.
     *
     * @param context A context.
     */
    public BaseController(Context context) {
        // Binding to the main looper means results posted here run on the UI thread, whichever
        // thread the request finished on.
        mHandler = new Handler(context.getMainLooper());
    }

    /**
     * Returns the handler that is used to post results back to the main thread.
     *
     * @return A handler.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Sets a different handler to post results back to a different thread.
     *
     * @param handler A handler.
     */
    public void setHandler(Handler handler) {
        // Later posts go to the new handler's thread; runnables already queued stay on the old
        // one.
        mHandler = handler;
    }
}
