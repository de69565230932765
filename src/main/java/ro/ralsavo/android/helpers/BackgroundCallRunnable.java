/*
 * Queues one call on a CallQueue and runs the queue on whichever thread executes this runnable. No
 * progress dialog is shown.
 */
package ro.ralsavo.android.helpers;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.CallQueue;

class BackgroundCallRunnable implements Runnable {

    private final CallQueue client;
    private final AbstractCall call;

    BackgroundCallRunnable(CallQueue client, AbstractCall call) {
        this.client = client;
        this.call = call;
    }

    public void run() {
        client.enqueue(call);
        client.executeCalls();
    }
}
