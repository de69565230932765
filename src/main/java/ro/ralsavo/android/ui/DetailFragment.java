/*
 * Web pane that loads the url it was created with, after giving its web view the pages base url.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;
import android.view.View;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.WebPaneFragment;
import ro.ralsavo.android.ui.widgets.AgriWebView;

/**
 * Detail page of a farm. AgriWebView's own client dials tel links and resolves relative ones.
 */
public class DetailFragment extends WebPaneFragment {

	public static DetailFragment newInstance(String url) {
		return withArgument(new DetailFragment(), url);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AgriWebView webview = getWebView();
		// The base url is set before the load, so it is in place for the first page.
		webview.setBaseUrl(getString(R.string.pages_base_url));
		webview.loadUrl(getArgument());
	}
}
