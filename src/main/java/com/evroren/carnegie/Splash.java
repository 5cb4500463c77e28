/*
 * Shows a splash screen that loads this app's fixed settings into the shared MyApplication and
 * then opens DailyActivity, with an optional Facebook interstitial shown in between. onCreate
 * starts a background HandlerThread. Its handler runs message 0, which copies the settings, and 0
 * queues message 1, which hides the splash images. Tapping View Quote shows a progress dialog and
 * queues message 2. An ad that is displayed cancels message 2, and closing the ad queues message 3
 * instead. Messages 2 and 3 both start DailyActivity with CLEAR_TOP and finish this screen.
 */
package com.evroren.carnegie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dailypedia.DailyActivity;
import com.dailypedia.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.lang.ref.WeakReference;

public class Splash extends Activity {
	/****
	 * Set True for insert Category List in Activity namely DailyActivity
	 * Set False for not to insert Category List in Activity
	 */
	private boolean isHasCategory = false;
	
	
	/***
	 * Data base name, given without the .db extension
	 */
	private String dataBaseName = "carnegiedaily";
	
	
	/**** 
	 * Master name used in the Sub Activity
	 * which is used to get header text
	 */
	private final String MasterName = "Dale Carnegie Says";

	
	/**
	 * Enter About Master Comment
	 *  which is used for quotes of dates by master
	 */
	private final String about_master = "For years Dale Carnegie has spoken to a worldwide audience on timeless issues such as meditation, freedom, love, happiness, and enlightenment.";
	

	
	/**
	 * Passed to MyApplication with the other settings in message 0.
	 */
	private String rate_googlePlay_msg = "Rate Dale Carnegie Daily now on Google Play Store.";
	private String share_msg = "Share Dale Carnegie Daily with your fellow devotees!";
	
	/****
	 * Facebook ad placement ids
	 */
private final String adUnitId = "YOUR_BANNER_PLACEMENT_ID";
	
	/**
	 * Used both to build the InterstitialAd and as the interstitial id stored in MyApplication.
	 */
	private final String adUnitFscreen = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	
	
	/****
     * set here for Display Top Name in the Home Screen
	 */
  private String top_title = "Dale Carnegie";

	/****
     * Master images in the drawable folder
	 */
  private int[] masterImageArray = {
			R.drawable.daily, R.drawable.daily2
		 };

	/***
	 * set master Image icon 
	 * R.drawable
	 */
	private int app_icon = R.drawable.launch_icon;
	
	
	/****
	 *  set app ringtone from R.raw.fileName
	 */
	
	private int ringtone_file = R.raw.chinese_music;
	
	
	/****
	 * In-app billing public key
	 */
	
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * In-app product id
	 */
	private String inApp_productId = "make_ad_free_dalecarnegie";
	

	/**
	 * Non-null only between progressBar and cancelProgressBar, so onAdLoaded treats a live dialog
	 * as a sign that the user has already tapped View Quote.
	 */
	private ProgressDialog mProgressDialog = null;
	private InterstitialAd interstitial;
	/**
	 * Runs on its own background looper, not the UI thread, and onDestroy quits that looper.
	 */
	private HandlerClass mHandler = null;

	private MyApplication myApplication;

	/**
	 * Read once in onCreate and never refreshed, so a purchase made elsewhere has no effect on
	 * this screen until it is created again.
	 */
	private boolean IsSubscriptionDone;

	/*****
	 * this is file name path in Asset folder
	 */

	private String  dbFilePath = "DaleCarnegie/dailypedia.db";
	/**
	 * When true, onStart requests an interstitial and the View Quote timeout is 2500 ms instead of
	 * 1000 ms.
	 */
	private boolean isShowAdAtSplash = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		myApplication = MyApplication.getInstance();
		// Defaults to false when the key has never been written.
		IsSubscriptionDone = myApplication.getSharedPreferences()
				.getBoolean("IsSubscriptionDone", false);

		if (mHandler == null) {
			HandlerThread thread = new HandlerThread("UIHandler");
			thread.start();
			mHandler = new HandlerClass(thread.getLooper(), this);
		}
		// Starts the chain: message 0 runs 100 ms from now and queues message 1 for 1500 ms after
		// that.
		mHandler.sendEmptyMessageDelayed(0, 100);

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isShowAdAtSplash) {
			displayFullScreenAd();
		}
	}

	/**** Button call back methods *****/
	public void onViewQuote(View view) {
		// Sets a fallback timer to open the next screen, for example 2500 ms after the tap when
		// ads are on. cancelProgressBar removes this timer when an ad is displayed or the user
		// leaves the app.
		mHandler.sendEmptyMessageDelayed(2, isShowAdAtSplash ? 2500 : 1000);
		progressBar();

		// Covers an ad that finished loading before the tap. An ad that loads later is shown from
		// onAdLoaded instead.
		if (interstitial != null && interstitial.isAdLoaded()
				&& !IsSubscriptionDone) {
			interstitial.show();
		}

	}

	/**
	 * Runs the splash steps on a background looper: 0 configures the
	 * application, 1 hides the splash images, 2 and 3 open DailyActivity.
	 */
	private static class HandlerClass extends Handler {

		/**
		 * A weak reference, so delayed messages don't keep a finished activity alive;
		 * handleMessage returns early once the activity has been collected.
		 */
		private final WeakReference<Splash> mSplash;

		HandlerClass(Looper looper, Splash splash) {
			super(looper);
			mSplash = new WeakReference<Splash>(splash);
		}

		@Override
		public void handleMessage(Message msg) {
			final Splash splash = mSplash.get();
			if (splash == null) {
				return;
			}

			switch (msg.what) {
			case 0:
				try {

					// Builds a comma-joined list of resource ids with a trailing comma, for
					// example two ids 11 and 12 give "11,12,".
					StringBuilder masterImageNames = new StringBuilder();
					for (int i : splash.masterImageArray) {
						masterImageNames.append(i).append(",");
					}

					splash.myApplication.setDBFilePath(splash.dbFilePath);
					splash.myApplication.setShowAdAtSplash(splash.isShowAdAtSplash);
					splash.myApplication.setDataBaseName_db(splash.dataBaseName);
					splash.myApplication.setAdUnitId(splash.adUnitId);
					splash.myApplication.setInterstitalAdsId(splash.adUnitFscreen);
					splash.myApplication.setMastername(splash.MasterName);
					splash.myApplication
							.setAbout_master(splash.about_master);
					splash.myApplication.setHasCategory(splash.isHasCategory);
					splash.myApplication.setApp_icon(splash.app_icon);
					splash.myApplication.setTop_title(splash.top_title);

					splash.myApplication.setMusic_raw(splash.ringtone_file);
					splash.myApplication
							.setMasterImgNames(masterImageNames.toString());
					splash.myApplication
							.setRateGooglePlay_msg(splash.rate_googlePlay_msg);
					splash.myApplication.setShare_msg(splash.share_msg);

					splash.myApplication
							.setArrow_left_image(R.drawable.arrow_left);
					splash.myApplication
							.setArrow_right_image(R.drawable.arrow_right);

					splash.myApplication
							.setIn_app_billPublicKey(splash.base64EncodedPublicKey);
					splash.myApplication
							.setIn_app_productsId(splash.inApp_productId);

				} catch (Exception e) {
					Log.e("", "exception :" + e);
					e.printStackTrace();
				}
				// Queued even if a setter threw, so the splash images still get hidden.
				splash.mHandler.sendEmptyMessageDelayed(1, 1500);
				break;

			case 1:
				// This handler runs on the background looper, so view changes must be posted to
				// the UI thread.
				splash.runOnUiThread(new Runnable() {
					public void run() {
						splash.findViewById(R.id.splash_first)
								.setVisibility(View.GONE);
						splash.findViewById(R.id.splash_logo)
								.setVisibility(View.GONE);
					}
				});
				break;

			case 2:
				// Also removes any other pending message 2, so the next screen opens only once
				// from this path.
				splash.cancelProgressBar();
				splash.displayToast("Load Next Screen: "
						+ splash.isNextActivityCalled);
				splash.isNextActivityCalled = true;
				Intent intent = new Intent(splash, DailyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				splash.startActivity(intent);
				splash.finish();
				break;

			case 3:
				Intent intent_ = new Intent(splash, DailyActivity.class);
				intent_.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				splash.startActivity(intent_);
				splash.finish();
				break;

			default:
				break;
			}
		}
	}

	private void progressBar() {
		try {
			// An indeterminate dialog with no title or text that cannot be dismissed by the user.
			mProgressDialog = ProgressDialog.show(this, "", "", true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			Log.e("", "exception :" + e);
			e.printStackTrace();
		}
	}

	private void cancelProgressBar() {
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			mHandler.removeMessages(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		displayToast("onUserLeaveHint");
		// Removes the pending message 2, so the next screen does not open while the app is in the
		// background.
		cancelProgressBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isNextActivityCalled = true;
		// Quitting the looper drops any queued message 2 or 3, so DailyActivity is not started
		// after this screen is destroyed.
		mHandler.getLooper().quit();
		if (interstitial != null) {
			interstitial.destroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored on the splash screen
	}

	private boolean isNextActivityCalled;

	private void displayFullScreenAd() {
		try {
			// A missing key counts as 2, so the first launch requests an ad.
			int countCheck = myApplication.getSharedPreferences().getInt(
					"isShowFulScreenAd", 2);
			// A stored count below 2 skips the ad and goes up by one per start: a stored 0 becomes
			// 1, then 2, and the ad loads on the third start. Once the count reaches 2 it stays
			// there. A subscriber with a count of 2 or more hits neither branch.
			if (!IsSubscriptionDone && countCheck > 1) {
				if (interstitial != null) {
					// onStart can run more than once, so any earlier ad is released before a new
					// one is made.
					interstitial.destroy();
				}
				interstitial = new InterstitialAd(this, adUnitFscreen);
				interstitial.setAdListener(new InterstitialAdListener() {

					@Override
					public void onInterstitialDismissed(Ad ad) {
						isNextActivityCalled = true;
						// The timed message 2 was already removed when the ad was displayed, so
						// this is what opens the next screen.
						mHandler.sendEmptyMessageDelayed(3, 800);
						displayToast("onInterstitialDismissed "
								+ isNextActivityCalled);
					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {
						displayToast("onInterstitialDisplayed");
						findViewById(R.id.viewQuoteBtn)
								.setVisibility(View.INVISIBLE);
						// Removes message 2 so the ad is not cut off by the fallback timer.
						cancelProgressBar();
					}

					@Override
					public void onAdLoaded(Ad ad) {
						displayToast("onAdLoaded");
						// If the user hasn't tapped yet, the loaded ad waits for onViewQuote to
						// show it.
						if (!IsSubscriptionDone
								&& mProgressDialog != null) {
							cancelProgressBar();
							interstitial.show();
						}
					}

					@Override
					public void onError(Ad ad, AdError adError) {
						// Only logged; the queued message 2 still opens the next screen.
						Log.e("", "adError ErrorMessage:" + adError.getErrorMessage());
						Log.e("", "adError ErrorCode:" + adError.getErrorCode());
					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}
				});
				interstitial.loadAd();
			} else if (countCheck < 2) {
				myApplication.getEditor()
						.putInt("isShowFulScreenAd", countCheck + 1);
				myApplication.getEditor().commit();
			}

		} catch (Exception e) {
			Log.e("", "exception :" + e);
			e.printStackTrace();
		}
	}

	private void displayToast(final String msg) {
	}
}
