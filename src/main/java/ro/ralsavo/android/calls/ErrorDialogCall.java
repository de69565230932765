/*
 * Call listener that runs the superclass error handling, then shows a network error dialog when
 * activity has been set. While activity is left null, no dialog is shown.
 */
package ro.ralsavo.android.calls;

import android.app.Activity;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.LoggingCallListener;

import ro.ralsavo.android.R;
import ro.ralsavo.android.helpers.DialogUtils;

public class ErrorDialogCall extends LoggingCallListener {

    protected Activity activity = null;

    @Override
    public void onCallError(final AbstractCall call) {

        super.onCallError(call);

        if (activity != null) {

            DialogUtils.showMessage(activity,
                    activity.getString(R.string.network_error),
                    null);
        }
    }
}
