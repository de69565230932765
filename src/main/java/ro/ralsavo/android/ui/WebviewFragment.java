/*
 * Shows either an HTML string or a page address in an AgriWebView. The two factory methods store
 * their input under different argument keys, and onViewCreated loads whichever key is present.
 * HTML is loaded with pages_base_url as its base, and an address without an http or https scheme
 * gets pages_base_url put in front of it. canGoBack and goBack let a host activity route back
 * presses into the web view's history.
 */
package ro.ralsavo.android.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.Serializable;

import it.app3.android.log.AppLog;
import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.AgriFragment;
import ro.ralsavo.android.ui.widgets.AgriWebView;

public class WebviewFragment extends AgriFragment implements Serializable {

	private static final long serialVersionUID = -920589172013001909L;
	protected final static String TAG = WebviewFragment.class.getSimpleName(); 
	

	public static WebviewFragment newHtmlInstance(String html) {
		
		final Bundle bundle = new Bundle();
		bundle.putString("extra_html", html);

		WebviewFragment fragment = new WebviewFragment(); 
		fragment.setArguments(bundle); 
		
		return fragment;
	}

	
	public static WebviewFragment newUrlInstance(String url) {
		
		final Bundle bundle = new Bundle();
		bundle.putString("extra_urls", url);

		WebviewFragment fragment = new WebviewFragment(); 
		fragment.setArguments(bundle); 
		
		return fragment;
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
	
	
	@SuppressLint("SetJavaScriptEnabled") 
	@Override   
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState); 

		final AgriWebView webview = (AgriWebView) view.findViewById(R.id.webview);

		webview.setBaseUrl(getString(R.string.pages_base_url)); 

		// Each factory sets exactly one key, so the else branch expects extra_urls to be present.
		if (getArguments().containsKey("extra_html")) {
			String html = getArguments().getString("extra_html"); 
			webview.loadDataWithBaseURL(getString(R.string.pages_base_url), html, "text/html", "UTF-8", null);   
		}
		else {
			String url = getArguments().getString("extra_urls"); 
			
			AppLog.debug(TAG, "url: " + url);
			// relative paths are resolved against the pages base url
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = getString(R.string.pages_base_url) + url; 
			}
				
			webview.loadUrl(url); 
		}
	}

	
	/**
	 * Reads the web view from the fragment's view, so it works only while that view exists.
	 */
	public boolean canGoBack() {
		
		return ((AgriWebView)getView().findViewById(R.id.webview)).canGoBack();
	}

	
	public void goBack() {
		
		((WebView)getView().findViewById(R.id.webview)).goBack();
	}
}
