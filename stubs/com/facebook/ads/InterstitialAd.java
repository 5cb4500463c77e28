// Stand-in for the ad network SDK's full-screen ad, which no registry here serves. It reaches no
// server: loadAd reports the ad loaded, and show reports it displayed and then closed by the user,
// each on the main looper, where the SDK calls back. destroy drops what is still to be reported.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private InterstitialAdListener listener;
	private boolean adLoaded;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		mainHandler.post(new Runnable() {
			public void run() {
				adLoaded = true;
				listener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public boolean isAdLoaded() {
		return adLoaded;
	}

	public void show() {
		adLoaded = false;
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onInterstitialDisplayed(InterstitialAd.this);
				listener.onInterstitialDismissed(InterstitialAd.this);
			}
		});
	}

	public void destroy() {
		mainHandler.removeCallbacksAndMessages(null);
		adLoaded = false;
	}
}
