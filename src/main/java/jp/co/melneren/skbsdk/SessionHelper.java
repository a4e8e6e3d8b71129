package jp.co.melneren.skbsdk;

import android.content.Context;
import android.os.Handler;

/**
 * One authenticated session. Created when authentication completes; it tells its listener on the
 * main thread that the session is ready, unless it is released before then.
 */
class SessionHelper {
    interface SessionListener {
        void onSessionReady();
    }

    private final Handler handler;
    private final Runnable readyTask;

    private SessionHelper(Context context, final SessionListener listener) {
        handler = new Handler(context.getMainLooper());
        readyTask = new Runnable() {
            @Override
            public void run() {
                listener.onSessionReady();
            }
        };
    }

    static SessionHelper create(Context context, SessionListener listener) {
        SessionHelper helper = new SessionHelper(context, listener);
        helper.handler.post(helper.readyTask);
        return helper;
    }

    void release(Context context) {
        handler.removeCallbacks(readyTask);
    }
}
