/*
 * Wires the page choice, WebView settings, progress callback and analytics event in a fixed order
 * inside onCreateView. That method inflates the friends layout, selects the URL, enables
 * JavaScript and a 5 MB app cache, starts loading, and only then attaches the external-link client
 * and the progress callback. The inline connectivity test picks between the remote portal and the
 * offline asset. isNetworkAvailable, which needs a completed connection, only switches the cache
 * mode to prefer stored content.
 */
package com.drarira.pizzaninja.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.drarira.pizzaninja.Analytics;
import com.drarira.pizzaninja.ExternalLinkWebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shows a web portal over https in a WebView, or the bundled oops page when no network is
 * active or connecting.
 */
public class PortalFragment extends Fragment {

	/**
	 * Set in onCreateView; the WebChromeClient shows and hides it during loads.
	 */
	AVLoadingIndicatorView loadingIndicator;

	public PortalFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(
				com.drarira.pizzaninja.R.layout.fragment_friends, container, false);

		loadingIndicator = rootView
				.findViewById(com.drarira.pizzaninja.R.id.avloadingIndicatorView);
		
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when no network is active, which selects the asset
		// page here.
		boolean isConnected = (networkInfo != null && networkInfo
				.isConnectedOrConnecting());

		String url="https://androidweb.portals.famobi.com/";
		if (!isConnected)
		{
			url="file:///android_asset/oops.html";
		}


		WebView myWebView = rootView
				.findViewById(com.drarira.pizzaninja.R.id.webView1);
		
		final ProgressBar progressBar = rootView
				.findViewById(com.drarira.pizzaninja.R.id.progressBar);


		myWebView.getSettings().setLoadWithOverviewMode(true);

		myWebView.getSettings().setAllowFileAccess(true);
		// 5 * 1024 * 1024 = 5,242,880 bytes of app cache in the application's cache directory.
		myWebView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024); // 5MB
		myWebView.getSettings().setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
		myWebView.getSettings().setAllowFileAccess(true);
		myWebView.getSettings().setAppCacheEnabled(true);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // load online by default

		// If the network is still connecting, the portal URL is kept and LOAD_CACHE_ELSE_NETWORK
		// serves a cached copy when one exists.
		if ( !isNetworkAvailable() ) { // loading offline
			myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}


		myWebView.loadUrl(url);
		myWebView.setWebViewClient(new ExternalLinkWebViewClient());
		myWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Shown only when the progress bar is GONE and loading is under 100; hidden only
				// once progress equals 100.
				if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {

					loadingIndicator.setVisibility(View.VISIBLE);
				}

				progressBar.setProgress(newProgress);
				if (newProgress == 100) {

					loadingIndicator.setVisibility(View.GONE);
				}
			}
		});


		// Logged on each onCreateView under the label shared with the game fragments.
		Analytics.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder(
				"ui", "open").setLabel("GladragsWebViewNew").build());

		return rootView;
	}


	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// False for both no network and a network still connecting.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
