package it.app3.android.libs.network;

/**
 * Posted when buildRequest meets an unhandled method; reports through onCallInternalError.
 */
class InternalErrorNotifier implements Runnable
{
	
	final AbstractCall call;

    InternalErrorNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallInternalError(call);
    }
}
