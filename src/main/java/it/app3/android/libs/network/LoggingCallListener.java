/*
 * Default CallListener that the AbstractCall constructor installs. Each callback only logs a fixed
 * text under the tag CallListener: at debug for start, redirect, finish and success, and at error
 * for the failure callbacks. At AppLog's default info level, the debug lines are dropped.
 */
package it.app3.android.libs.network;

import it.app3.android.log.AppLog;

public class LoggingCallListener implements CallListener
{

    public void onCallStart(AbstractCall call)
    {
    	AppLog.debug("CallListener", "onStart");
    }

    public void onCallRedirect(AbstractCall call, String location)
    {
        AppLog.debug("CallListener", "onRedirectLocation: " + location);
    }

    public void onCallFinish(AbstractCall call, boolean success)
    {
        // Always called after onCallSuccess or onCallError, with the parse result.
        AppLog.debug("CallListener", "onFinish " + success);
    }

    /**
     * Logs the text onFinish as well, so a success gives onFinish and then onFinish true.
     */
    public void onCallSuccess(AbstractCall call)
    {
        AppLog.debug("CallListener", "onFinish");
    }

    public void onCallError(AbstractCall call)
    {
        AppLog.error("CallListener", "onError");
    }

    public void onCallNetworkError(AbstractCall call)
    {
        AppLog.error("CallListener", "onNetworkError");
    }

    public void onCallNotFound(AbstractCall call)
    {
        AppLog.error("CallListener", "onResourceNotFoundError");
    }

    public void onCallUnauthorized(AbstractCall call)
    {
        AppLog.error("CallListener", "onUnauthorized");
    }

    /**
     * Reached both for an unhandled HTTP method and for a body parse exception, so the two write
     * the same line.
     */
    public void onCallInternalError(AbstractCall call)
    {
        AppLog.error("CallListener", "onInternalError");
    }

    public void onCallServerError(AbstractCall call)
    {
        AppLog.error("CallListener", "onServerError");
    }

    public void onCallMethodNotAllowed(AbstractCall call)
    {
        // Reached for status 405.
        AppLog.error("CallListener", "onMethodNotAllowed");
    }

    public void onCallRedirectError(AbstractCall call)
    {
        // Reached for a 3xx status without a usable location header, on the calling thread.
        AppLog.error("CallListener", "onRedirectLocationError");
    }
}
