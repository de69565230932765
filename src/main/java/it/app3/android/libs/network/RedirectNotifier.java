/*
 * Passes only the first location header's value to onCallRedirect; checkStatus posts it only with
 * a non-empty array, so index 0 exists.
 */
package it.app3.android.libs.network;

import org.apache.http.Header;

class RedirectNotifier implements Runnable
{

    private final Header locations[];
    final AbstractCall call;

    RedirectNotifier(AbstractCall call, Header headers[])
    {
        this.call = call;
        locations = headers;
    }

    public void run()
    {
        if(call.getListener() != null)
            call.getListener().onCallRedirect(call, locations[0].getValue());
    }
}
