package it.app3.android.libs.network;

/**
 * Posted by execute() with the result of parse.
 */
class FinishNotifier implements Runnable
{

    final boolean success;
    final AbstractCall call;
    
    FinishNotifier(AbstractCall call, boolean success)
    {
        this.call = call;
        this.success = success;
    }

    public void run()
    {
        if(call.getListener() != null)
        {
            // Success goes to onCallSuccess, failure to onCallError; onCallFinish then always gets
            // the flag.
            if(success)
            	call.getListener().onCallSuccess(call);
            else
            	call.getListener().onCallError(call);
            call.getListener().onCallFinish(call, success);
        }
    }
}
