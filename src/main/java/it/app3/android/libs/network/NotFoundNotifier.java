package it.app3.android.libs.network;

/**
 * Posted for status 404; reports through onCallFinish.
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
            call.getListener().onCallFinish(call);
    }
}
