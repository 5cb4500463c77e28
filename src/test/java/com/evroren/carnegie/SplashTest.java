/*
 * Robolectric tests that drive Splash through its startup steps, the View Quote tap and the move
 * to DailyActivity, plus helpers that Launcher reuses. run moves virtual time forward in slices
 * and drains every looper. As a result, delayed messages, work on Splash's background thread and
 * the stubbed ad's main-looper callbacks all land in order. Each test bounds the timing of
 * Splash's steps between two run calls. Values written to MyApplication's preferences before
 * Splash is built, the subscription flag and the ad counter, choose which path the tap takes.
 */
package com.evroren.carnegie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dailypedia.DailyActivity;
import com.dailypedia.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** Lets Robolectric's clock run for ms, in small steps, each run through on Splash's background looper too. */
	static void run(long ms) {
		// Rounds up to whole 50 ms slices: run(1600) is 32 slices, and run(120) runs 3 slices, 150
		// ms in all.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			// Runs work posted to other threads' loopers, such as Splash's background one; the
			// idle that follows then drains any replies they posted back to the main thread.
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				shadowOf(looper).idle();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens the screen that an intent names, as the system would. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent needs an explicit component, or getComponent() returns null and this throws;
		// setup() takes the screen through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static ActivityController<Splash> startAfterSetup() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		// 1600 ms is enough for the startup images to be hidden, as the first test checks.
		run(1600);
		return splash;
	}

	static void tapViewQuote(Activity splash) {
		splash.findViewById(R.id.viewQuoteBtn).performClick();
	}

	private static void setSubscribed() {
		// commit writes at once, so the Splash built next reads the flag.
		MyApplication.getInstance().getEditor().putBoolean("IsSubscriptionDone", true).commit();
	}

	@Test
	public void startUpHidesSplashImagesAfterSteps() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_first).getVisibility());
		run(1600);
		assertEquals(View.GONE, splash.findViewById(R.id.splash_first).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.splash_logo).getVisibility());
	}

	@Test
	public void viewQuoteShowsAdThenOpensTitledHomeScreen() throws Exception {
		Splash splash = startAfterSetup().get();
		tapViewQuote(splash);
		// After 100 ms the button is hidden, the ad has already closed and nothing has started;
		// the home screen starts between 100 ms and 900 ms.
		run(100);
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.viewQuoteBtn).getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		run(800);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("Dale Carnegie", open(next).getTitle());
	}

	@Test
	public void adFreeOpensHomeScreenAfterFallbackWithoutAd() throws Exception {
		setSubscribed();
		Splash splash = startAfterSetup().get();
		tapViewQuote(splash);
		Dialog progress = ShadowDialog.getLatestDialog();
		// With the subscription set, the progress dialog is still up at 2400 ms and gone by 2600
		// ms, when DailyActivity starts.
		run(2400);
		assertTrue(progress.isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		run(200);
		assertFalse(progress.isShowing());
		assertEquals(DailyActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.viewQuoteBtn).getVisibility());
	}

	@Test
	public void adCountBelowTwoIsRaisedAndNoAdShows() throws Exception {
		MyApplication.getInstance().getEditor().putInt("isShowFulScreenAd", 0).commit();
		Splash splash = startAfterSetup().get();
		// The default of 2 makes an absent key fail the assert; a stored 0 becomes 1 during
		// startup.
		assertEquals(1, MyApplication.getInstance().getSharedPreferences().getInt("isShowFulScreenAd", 2));
		tapViewQuote(splash);
		run(100);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.viewQuoteBtn).getVisibility());
	}

	@Test
	public void leavingDismissesProgressAndCancelsOpen() throws Exception {
		setSubscribed();
		ActivityController<Splash> controller = startAfterSetup();
		tapViewQuote(controller.get());
		// Leaving before any time passes means no slice of the wait has run yet.
		controller.userLeaving();
		run(3000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void destroyEndsBackgroundThreadAndAd() throws Exception {
		// Taking a snapshot first lets the loop below pick out the one looper that Splash's
		// startup adds, which belongs to its background thread.
		Collection<Looper> before = new ArrayList<Looper>(ShadowLooper.getAllLoopers());
		ActivityController<Splash> controller = startAfterSetup();
		Thread background = null;
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (!before.contains(looper)) {
				background = looper.getThread();
			}
		}
		tapViewQuote(controller.get());
		controller.pause().stop().destroy();
		// The join is bounded, so a thread that never quits fails the assert instead of hanging
		// the run.
		background.join(1000);
		assertFalse(background.isAlive());
		run(100);
		// After destroy, no pending step hides the button.
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.viewQuoteBtn).getVisibility());
	}
}
