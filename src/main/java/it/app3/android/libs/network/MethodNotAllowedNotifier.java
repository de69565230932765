/*
 * Runs on the call's dispatcher; the listener is read when it runs, so a later setListener still
 * gets the event.
 */
package it.app3.android.libs.network;

/**
 * Posted for status 405; reports through onCallMethodNotAllowed.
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
            call.getListener().onCallMethodNotAllowed(call);	
    }

}
