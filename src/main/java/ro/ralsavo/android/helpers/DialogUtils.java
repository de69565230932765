/*
 * Shows modal alert dialogs. showMessage fills in the app name as title and an OK button, then
 * delegates to showDialog. showDialog builds and shows the dialog.
 */
package ro.ralsavo.android.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ro.ralsavo.android.R;

public class DialogUtils {

    public static void showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        showDialog(context, context.getString(R.string.app_name), message, context.getString(R.string.ok), null, listener);
    }

    public static void showDialog(Context context, String title, String message, String buttonText, String buttonTextCancel, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setTitle(title);
        build.setMessage(message);
        // The back key cannot dismiss it, so a button must close it.
        build.setCancelable(false);
        build.setPositiveButton(buttonText, listener);

        if (buttonTextCancel != null) {
            // Both buttons share one listener, which can tell them apart by its which argument.
            build.setNegativeButton(buttonTextCancel, listener);
        }
        build.create().show();
    }
}
