/*
 * Base fragment for panes that hold one AgriWebView. Subclasses are built through withArgument
 * with one string, and from onViewCreated they read it back with getArgument and give it to
 * getWebView. Back handling and the loading dialog are shared here, and the orientation hooks and
 * views are the same for every subclass.
 */
package ro.ralsavo.android.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.widgets.AgriWebView;

/**
 * Fragment showing one AgriWebView, made from a single string argument (a url or an HTML page).
 */
public abstract class WebPaneFragment extends AgriFragment {

    /**
     * The same key string the phone activities use for their intent extra.
     */
    private static final String ARGUMENT = "extra_loc";

    /**
     * The type parameter lets each subclass's newInstance return its own type without a cast.
     */
    protected static <T extends WebPaneFragment> T withArgument(T fragment, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String getArgument() {
        // Needs the arguments that withArgument set, because getArguments is used without a null
        // check.
        return getArguments().getString(ARGUMENT);
    }

    @Override
    public View createDefaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, null);
    }

    @Override
    public View createAlternateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, null);
    }

    @Override
    public void onLandscape() {
    }

    @Override
    public void onPortrait() {
    }

    protected AgriWebView getWebView() {
        // Looks the view up on every call, so it works only while the fragment's view exists.
        return (AgriWebView) getView().findViewById(R.id.webview);
    }

    /**
     * Back walks the page's own history first (AgriWebView.goBack).
     */
    public boolean canGoBack() {
        return getWebView().canGoBack();
    }

    public void goBack() {
        getWebView().goBack();
    }

    /**
     * The loading dialog that the fragment's web view client closes when the page finishes.
     */
    protected ProgressDialog showProgress() {
        // The dialog is shown at once, and the caller owns it after that.
        return ProgressDialog.show(getActivity(), null, getString(R.string.please_wait));
    }
}
