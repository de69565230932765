package it.app3.android.libs.network;

/**
 * Posted for status 500 and above; reports through onCallServerError.
 */
class ServerErrorNotifier implements Runnable
{

    final AbstractCall call;

    ServerErrorNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallServerError(call);
    }
}
