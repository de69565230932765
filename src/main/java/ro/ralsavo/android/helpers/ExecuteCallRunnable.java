/*
 * Runs on a worker thread as the background half of ShowProgressRunnable. It queues the call, runs
 * the queue, and then dismisses the progress dialog shown for it.
 */
package ro.ralsavo.android.helpers;

import android.app.ProgressDialog;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.CallQueue;

class ExecuteCallRunnable implements Runnable {

    final ShowProgressRunnable parent;
    private final CallQueue client;
    private final AbstractCall call;
    private final ProgressDialog dialog;

    ExecuteCallRunnable(ShowProgressRunnable parent, CallQueue client, AbstractCall call, ProgressDialog dialog) {
        this.parent = parent;
        this.client = client;
        this.call = call;
        this.dialog = dialog;
    }

    public void run() {
        client.enqueue(call);
        client.executeCalls();
        dialog.dismiss();
    }
}
