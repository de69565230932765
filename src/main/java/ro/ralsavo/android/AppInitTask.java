/*
 * Runnable used by AgriApp.initAsync that builds the API client, then calls the listener's
 * onComplete on the same background thread.
 */
package ro.ralsavo.android;

import android.content.Context;

class AppInitTask implements Runnable {

    private final Context context;

    private final InitListener listener;

    AppInitTask(Context context, InitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {

        // init api client
        AgriApp.initApiClient(context);

        listener.onComplete();
    }
}
