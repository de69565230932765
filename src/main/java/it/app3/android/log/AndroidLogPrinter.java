/*
 * Maps AppLog's priorities to android.util.Log: 0 to 4 go to verbose, debug, info, warn and error,
 * and any other value prints nothing.
 */
package it.app3.android.log;

import android.util.Log;

public class AndroidLogPrinter implements LogPrinter
{

    public void println(int priority, String tag, String message) {
        switch(priority) {
            case 0:
                Log.v(tag, message);
                break;
            case 1:
                Log.d(tag, message);
                break;
            case 2:
                Log.i(tag, message);
                break;
            case 3:
                Log.w(tag, message);
                break;
            case 4:
                Log.e(tag, message);
                break;
        }
    }

}
