/*
 * Base activity for the app's screens. It removes the title bar, keeps phones in portrait and lets
 * tablets follow the sensor, and sends orientation to the subclass hooks onPortrait and
 * onLandscape. These hooks run on every resume through applyOrientationLayout and again whenever a
 * configuration change is delivered. An analytics session covers the span from onStart to onStop.
 */
package ro.ralsavo.android.ui.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.helpers.Analytics;

public abstract class AgriActivity extends FragmentActivity {

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation that is neither landscape nor portrait, such as undefined, calls neither
        // hook.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            onLandscape();
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            onPortrait();
        }
    }

    public boolean isPortrait(){
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    abstract public void onPortrait();

    abstract public void onLandscape();

    public void applyOrientationLayout(){
        if(isPortrait()){
            onPortrait();
        }
        else{
            onLandscape();
        }
    }

    @Override
    protected void onCreate(Bundle inst) {
        super.onCreate(inst);
        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On phones the screen is locked to portrait, so on a phone onLandscape is normally
        // reached only through configuration changes.
        setRequestedOrientation(
                AgriApp.isTablet() ? 
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR 
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.startSession(this);
    }

    @Override
    protected void onStop() {
        // The session is ended before super.onStop, mirroring onStart, where it begins after
        // super.onStart.
        Analytics.endSession(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyOrientationLayout();
    }

}
