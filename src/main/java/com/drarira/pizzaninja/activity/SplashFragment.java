package com.drarira.pizzaninja.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

/**
 * Start screen with a play button and a menu button.
 */
public class SplashFragment extends Fragment {

	OnButtonSelectedListener buttonListener;
	OnMenuClickListener menuListener;

	/**
	 * The field is assigned during view creation, and both button handlers and loadInterstitial
	 * read it, so none of them may run earlier.
	 */
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	public SplashFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(com.drarira.pizzaninja.R.layout.splash,
				container, false);

		// Create the interstitial.
		final String keyInter = getString(com.drarira.pizzaninja.R.string.admobinter);
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(keyInter);


		// Each time this listener's onAdClosed() runs, another request is made through loadInterstitial, in
		// addition to the first one below.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});

		// Request for ads

		loadInterstitial();

		// uc
		final String keyUc = getString(com.drarira.pizzaninja.R.string.ucinter);
		final com.ucweb.union.ads.g ucAds = new com.ucweb.union.ads.g(getActivity());
		// The request is built once per view and reused on every play click.
		final com.ucweb.union.ads.d ucAdRequest = com.ucweb.union.ads.d.a().a(keyUc).a();

		// set up the play button
		Button play = rootView.findViewById(com.drarira.pizzaninja.R.id.play);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is notified before any ad call. buttonListener stays null until
				// onAttach(Activity) has run.
				buttonListener.onButtonSelected();

				// pick one of the two ad providers at random
				Random rand = new Random();

				// n ranges from 1 to 6. Cases 1, 3 and default (6) use ucAds, and 2, 4 and 5 use
				// interstitialAd, so each is picked 3 times in 6.
				int  n = rand.nextInt(6) + 1;
				switch (n){
					case 1:
						ucAds.a(ucAdRequest);
						ucAds.b();
						break;
					case 2:
						interstitialAd.show();
						break;
					case 3:
						ucAds.a(ucAdRequest);
						ucAds.b();
						break;

					case 4:
						interstitialAd.show();
						break;

					case 5:
						interstitialAd.show();
						break;

					default:
						ucAds.a(ucAdRequest);
						ucAds.b();


				}


			}
		});

		// set up the menu button
		Button menu = rootView.findViewById(com.drarira.pizzaninja.R.id.menu);

		menu.setOnClickListener(new View.OnClickListener() {
			// the user pressed the menu button
			// call the parent activities onmenuclick now
			@Override
			public void onClick(View v) {
				// Unlike play, this always calls interstitialAd, with no random choice.
				menuListener.onMenuClick( );


				interstitialAd.show();


			}
		});

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			buttonListener = (OnButtonSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnButtonSelectedListener");
		}
		// This runs only if the first cast succeeded, so the activity must implement both
		// interfaces.
		try {
			menuListener = (OnMenuClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnMenuClickListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public interface OnButtonSelectedListener {
		public void onButtonSelected();
	}

	public interface OnMenuClickListener {
		public void onMenuClick();
	}
	/**
	 * Each call builds a fresh request. interstitialAd must already be assigned.
	 */
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		interstitialAd.loadAd(adRequest);

	}

}
