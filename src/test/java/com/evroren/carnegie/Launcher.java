package com.evroren.carnegie;

import static com.evroren.carnegie.SplashTest.open;
import static com.evroren.carnegie.SplashTest.run;
import static com.evroren.carnegie.SplashTest.tapViewQuote;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone's launcher would, taps View Quote and prints what
 * each screen shows. Left out of the plain test run: run it by name, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	private static String shown(Activity splash, int id, String name) {
		int visibility = splash.findViewById(id).getVisibility();
		return name + (visibility == View.VISIBLE ? " visible" : visibility == View.GONE ? " gone" : " invisible");
	}

	private static void print(String when, Activity splash) {
		System.out.println(when + ": " + shown(splash, R.id.splash_first, "splash_first") + ", "
				+ shown(splash, R.id.splash_logo, "splash_logo") + ", "
				+ shown(splash, R.id.viewQuoteBtn, "View Quote"));
	}

	@Test
	public void launch() throws Exception {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(main);
		print("Splash at start", splash);
		run(1600);
		print("Splash after its steps", splash);
		tapViewQuote(splash);
		run(3000);
		print("Splash after View Quote", splash);
		Activity next = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Opened " + next.getClass().getSimpleName() + ", titled \"" + next.getTitle() + "\"");
	}
}
