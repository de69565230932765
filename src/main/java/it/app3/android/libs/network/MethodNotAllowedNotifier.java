package it.app3.android.libs.network;

/**
 * Posted for status 405; reports through onCallNetworkChange.
 */
class MethodNotAllowedNotifier implements Runnable {
	
    final AbstractCall call;

    MethodNotAllowedNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
    	if(call.getListener() != null)
            call.getListener().onCallNetworkChange(call);	
    }

}
