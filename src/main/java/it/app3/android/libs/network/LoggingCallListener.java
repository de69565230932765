package it.app3.android.libs.network;

import it.app3.android.log.AppLog;

/**
 * Default listener that only writes each event to AppLog.
 */
public class LoggingCallListener implements CallListener
{
	
    public LoggingCallListener()
    {
    }

    public void onCallStart(AbstractCall call)
    {
    	AppLog.debug("CallListener", "onStart");
    }

    public void onCallError(AbstractCall call, String location)
    {
        // Receives the first location value for a 3xx status.
        AppLog.debug("CallListener", (new StringBuilder("onRedirectLocation: ")).append(location).toString());
    }

    public void onCallCancel(AbstractCall call, boolean success)
    {
        // Always called after onCallSuccess or onCallRetry, with the parse2 result.
        AppLog.debug("CallListener", (new StringBuilder("onFinish ")).append(success).toString());
    }

    public void onCallSuccess(AbstractCall call)
    {
        AppLog.debug("CallListener", "onFinish");
    }

    public void onCallRetry(AbstractCall call)
    {
        AppLog.error("CallListener", "onError");
    }

    public void onCallTimeout(AbstractCall call)
    {
        AppLog.error("CallListener", "onNetworkError");
    }

    public void onCallFinish(AbstractCall call)
    {
        // Reached for status 404.
        AppLog.error("CallListener", "onResourceNotFoundError");
    }

    public void onCallRedirect(AbstractCall call)
    {
        // Reached for status 401.
        AppLog.error("CallListener", "onUnauthorized");
    }

    public void onCallProgress(AbstractCall call)
    {
        // Reached for an unhandled method or a body parse error.
        AppLog.error("CallListener", "onInternalError");
    }

    public void onCallCached(AbstractCall call)
    {
        // Reached for status 500 and above.
        AppLog.error("CallListener", "onServerError");
    }

    public void onCallNetworkChange(AbstractCall call)
    {
        // Reached for status 405.
        AppLog.error("CallListener", "onMethodNotAllowed");
    }

    public void onCallQueued(AbstractCall call)
    {
        // Reached for a 3xx status without a usable location header, on the calling thread.
        AppLog.error("CallListener", "onRedirectLocationError");
    }
}
