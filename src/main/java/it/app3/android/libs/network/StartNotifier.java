/*
 * Queued by notifyPrepare at the start of execute; calls onCallStart when a listener is set.
 */
package it.app3.android.libs.network;

class StartNotifier implements Runnable
{

    final AbstractCall call;

    StartNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallStart(call);
    }
    
}
