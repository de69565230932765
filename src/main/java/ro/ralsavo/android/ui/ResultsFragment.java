/*
 * Web pane that loads the url it was created with and sends page events through a results web view
 * client.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;
import android.view.View;

import ro.ralsavo.android.ui.base.WebPaneFragment;
import ro.ralsavo.android.ui.widgets.AgriWebView;

/**
 * Results page at a url; its links go through ResultsUrlHandler.
 */
public class ResultsFragment extends WebPaneFragment {

	protected final static String TAG = ResultsFragment.class.getSimpleName();

	public static ResultsFragment newInstance(String url) {
		return withArgument(new ResultsFragment(), url);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AgriWebView webview = getWebView();
		// The client is set before loadUrl, so the first page load already goes through it.
		webview.setWebViewClient(new ResultsWebViewClient(this, new ResultsUrlHandler(this, webview), showProgress()));
		webview.loadUrl(getArgument());
	}
}
