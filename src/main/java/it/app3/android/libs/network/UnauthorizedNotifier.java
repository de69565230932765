/*
 * Queued by checkStatus right after the client logs its auth state; the listener is read at run
 * time and skipped when null.
 */
package it.app3.android.libs.network;

/**
 * Posted for status 401; reports through onCallUnauthorized.
 */
class UnauthorizedNotifier implements Runnable
{

    final AbstractCall call;

    UnauthorizedNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
        if(this.call.getListener() != null)
            this.call.getListener().onCallUnauthorized(call);
    }
}
