/*
 * Queued on the call's dispatcher; the listener is looked up at run time, and the event is dropped
 * when none is set.
 */
package it.app3.android.libs.network;

/**
 * Posted for status 404; reports through onCallNotFound.
 */
class NotFoundNotifier implements Runnable
{

	final AbstractCall call;

    NotFoundNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallNotFound(call);
    }
}
