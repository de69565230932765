package it.app3.android.libs.network;

/**
 * Posted when the response body cannot be parsed; reports through onCallInternalError.
 */
class ParseErrorNotifier implements Runnable
{

    final AbstractCall call;

    ParseErrorNotifier(AbstractCall call)
    {
        this.call = call;
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallInternalError(call);
    }
}
