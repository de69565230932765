/*
 * Reports a body read failure to the call's listener, then to its dispatcher's listener, each only
 * when set.
 */
package it.app3.android.libs.network;

class NetworkErrorNotifier implements Runnable
{

	final AbstractCall call;

    NetworkErrorNotifier(AbstractCall call)
    {
        this.call = call;
        
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallNetworkError(call);
        if(call.dispatcher.getListener() != null)
            call.dispatcher.getListener().onNetworkError(call.dispatcher);
    }
}
