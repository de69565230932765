/*
 * Base fragment that picks its layout by device class each time its view is created: tablets get
 * createAlternateView and other devices get createDefaultView. Subclasses also supply the portrait
 * and landscape hooks. These are called when a configuration change reaches the fragment, and
 * neither is called for other orientation values.
 */
package ro.ralsavo.android.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.ralsavo.android.AgriApp;

public abstract class AgriFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The choice depends only on AgriApp.isTablet, not on the current orientation.
        return AgriApp.isTablet() ? 
                createAlternateView(inflater, container, savedInstanceState) : 
                    createDefaultView(inflater, container, savedInstanceState);
    }

    /*
     * default layout
     */
    abstract public View createDefaultView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /*
     * layout used on tablets
     */
    abstract public View createAlternateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            onLandscape();
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            onPortrait();
        }
    }

    abstract public void onPortrait();
    abstract public void onLandscape();
}
