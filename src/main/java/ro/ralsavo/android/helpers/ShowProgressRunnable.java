/*
 * Runs on the UI thread. It shows a modal please-wait dialog and makes sure the app's API client
 * exists. It then starts a worker thread with an ExecuteCallRunnable, which runs the call and
 * dismisses the dialog.
 */
package ro.ralsavo.android.helpers;

import android.app.Activity;
import android.app.ProgressDialog;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.CallQueue;
import it.app3.android.libs.network.ServerConnection;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;

class ShowProgressRunnable implements Runnable {

    private final Activity activity;
    private final AbstractCall call;

    ShowProgressRunnable(Activity activity, AbstractCall call) {
        this.activity = activity;
        this.call = call;
    }

    public void run() {
        ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait));
        ServerConnection client = AgriApp.getApiClient();

        // Creates the client on demand when none exists yet, using the application context.
        if (client == null) {
            AgriApp.initApiClient(activity.getApplicationContext());
            client = AgriApp.getApiClient();
        }
        CallQueue callQueue = client.getCallQueue();
        new Thread(new ExecuteCallRunnable(this, callQueue, call, dialog)).start();
    }
}
