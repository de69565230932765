/*
 * Web pane that loads the url it was created with and routes page events through its own web view
 * client.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;
import android.view.View;

import ro.ralsavo.android.ui.base.WebPaneFragment;
import ro.ralsavo.android.ui.widgets.AgriWebView;

/**
 * The site's advanced search form; its links go through SearchUrlClickListener.
 */
public class AdvancedSearchFragment extends WebPaneFragment {

	protected final static String TAG = AdvancedSearchFragment.class.getSimpleName();

	public static AdvancedSearchFragment newInstance(String url) {
		return withArgument(new AdvancedSearchFragment(), url);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AgriWebView webview = getWebView();
		// The progress dialog opens now, before loading starts, and is handed to the client so it
		// can be closed later.
		webview.setWebViewClient(new AdvancedSearchWebViewClient(this, new SearchUrlClickListener(this, webview), showProgress()));
		// The load starts after the client is set, so the first page already goes through it.
		webview.loadUrl(getArgument());
	}
}
