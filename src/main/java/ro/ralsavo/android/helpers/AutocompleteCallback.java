/*
 * Listens to a FinderCall and passes its outcome to a UrlCallback. On success it passes the call's
 * redirect URL, made absolute. On error it logs the call and passes null. In both cases internal
 * is false.
 */
package ro.ralsavo.android.helpers;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.log.AppLog;

import ro.ralsavo.android.calls.ErrorDialogCall;
import ro.ralsavo.android.calls.FinderCall;

class AutocompleteCallback extends ErrorDialogCall {

    private final UrlCallback callback;
    private final FinderCall finderCall;

    AutocompleteCallback(UrlCallback callback, FinderCall finderCall) {
        this.callback = callback;
        this.finderCall = finderCall;
    }

    @Override
    public void onCallSuccess(AbstractCall call) {
        super.onCallSuccess(call);
        callback.onUrlLoaded(CallUtils.toAbsoluteUrl(this.finderCall.getRedirectUrl()), false);
    }

    @Override
    public void onCallError(AbstractCall call) {
        AppLog.error(CallUtils.TAG, "error " + call.toString()); //$NON-NLS-1$
        // Callers receive null when the call fails.
        callback.onUrlLoaded(null, false);
    }
}
