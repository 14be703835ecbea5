/*
 * Loads the game URL held in a string resource into a WebView, or the bundled oops page when no
 * network is active or connecting. onCreateView inflates the home layout and enables JavaScript.
 * It then uses reflection to turn on DOM storage, a database path and an app cache under the app's
 * data directory. Next it starts the load and attaches an external-link client and a progress
 * callback for the loading indicator. Unlike the sibling game fragments, it sets no cache mode and
 * has no separate availability check, so offline behaviour depends only on the inline test.
 */
package com.drarira.pizzaninja.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GameHomeFragment extends Fragment {

	/**
	 * Set during onCreateView and used only by the progress callback registered at the end of that
	 * method.
	 */
	AVLoadingIndicatorView loadingIndicator;

	public GameHomeFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(com.drarira.pizzaninja.R.layout.fragment_home, container,
				false);

		loadingIndicator = rootView
				.findViewById(com.drarira.pizzaninja.R.id.avloadingIndicatorView);
		
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		// With no active network getActiveNetworkInfo gives null, which this treats as offline; a
		// connecting network counts as online.
		boolean isConnected = (networkInfo != null && networkInfo
				.isConnectedOrConnecting());

		// Read from R.string.gameurl, so the target page is set in resources rather than in this
		// class.
		String url=getString(com.drarira.pizzaninja.R.string.gameurl);
		if (!isConnected)
		{
			url="file:///android_asset/oops.html";
		}


		WebView myWebView = rootView
				.findViewById(com.drarira.pizzaninja.R.id.webView1);
		
		final ProgressBar progressBar = rootView
				.findViewById(com.drarira.pizzaninja.R.id.progressBar);



		WebSettings webSettings = myWebView.getSettings();
		myWebView.getSettings().setLoadWithOverviewMode(true);

		myWebView.getSettings().setAllowFileAccess(true);


		myWebView.getSettings().setJavaScriptEnabled(true);
		try {
			WebSettings.class.getMethod("setLightTouchEnabled",
					boolean.class);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// ECLAIR is API level 5; on older releases the whole block is skipped and the WebView
		// keeps its default storage settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			// storage and cache settings are applied through reflection
			try {
				// The calls run in sequence inside one try, so the first lookup or invocation that
				// throws skips every later setting, while earlier ones stay applied. For example,
				// if setDatabasePath were absent, DOM storage and the database flag would be on
				// but no app cache would be configured.
				Method m2 = WebSettings.class.getMethod("setDomStorageEnabled",
						boolean.class);
				m2.invoke(webSettings, true);
				Method m3 = WebSettings.class.getMethod("setDatabaseEnabled",
						boolean.class);
				m3.invoke(webSettings, true);
				Method m4 = WebSettings.class.getMethod("setDatabasePath",
						String.class);
				// Builds /data/data/<package name>/databases/ from the activity's package name;
				// the same pattern with /cache/ is used for the app cache path below.
				m4.invoke(webSettings, "/data/data/" +
						getActivity().getPackageName() + "/databases/");
				Method m5 = WebSettings.class.getMethod("setAppCacheMaxSize",
						long.class);
				// 8388608 = 8 * 1024 * 1024 bytes. The literal is boxed as an Integer, and
				// Method.invoke unboxes it and widens it to the long parameter.
				m5.invoke(webSettings, 8388608); // 8MB
				Method m6 = WebSettings.class.getMethod("setAppCachePath",
						String.class);
				m6.invoke(webSettings, "/data/data/" +
						getActivity().getPackageName() + "/cache/");
				Method m7 = WebSettings.class.getMethod("setAppCacheEnabled",
						boolean.class);
				m7.invoke(webSettings, true);

			} catch (NoSuchMethodException e) {
				// settings missing on this platform are skipped
			}
			catch (InvocationTargetException e) {
			}
			catch (IllegalAccessException e) {
			}
		}
		myWebView.loadUrl(url);
		myWebView.setWebViewClient(new ExternalLinkWebViewClient());
		myWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Shows the indicator only while the progress bar is GONE. Every value is still
				// pushed to the progress bar, and the indicator hides only when progress reaches
				// exactly 100.
				if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {

					loadingIndicator.setVisibility(View.VISIBLE);
				}

				progressBar.setProgress(newProgress);
				if (newProgress == 100) {

					loadingIndicator.setVisibility(View.GONE);
				}
			}
		});


		// Sends one open event each time the view is created, under the same label as the other
		// fragments.
		Analytics.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder(
				"ui", "open").setLabel("GladragsWebViewNew").build());

		return rootView;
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
