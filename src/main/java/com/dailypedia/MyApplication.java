/*
 * Keeps the running Application in a static field set in onCreate, so that any code can reach it
 * through getInstance without a Context. Through that instance it hands out one preference file
 * and one editor on it, and holds configuration values stored by plain setters. Of those values
 * only the top title has a getter, which DailyActivity uses as its screen title. getInstance
 * returns null until the framework has run onCreate, so it must not be called before the
 * Application starts.
 */
package com.dailypedia;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Holds the app's settings, handed on by Splash, and its one preference file.
 */
public class MyApplication extends Application {

	/**
	 * Assigned once per process in onCreate, and read by every static caller from then on.
	 */
	private static MyApplication instance;

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	private String dBFilePath;
	private boolean showAdAtSplash;
	private String dataBaseName_db;
	private String adUnitId;
	private String interstitalAdsId;
	private String mastername;
	private String about_master;
	private boolean hasCategory;
	private int app_icon;
	/**
	 * Null until setTop_title runs; SplashTest expects "Dale Carnegie" here by the time the home
	 * screen opens.
	 */
	private String top_title;
	private int music_raw;
	private String masterImgNames;
	private String rateGooglePlay_msg;
	private String share_msg;
	private int arrow_left_image;
	private int arrow_right_image;
	private String in_app_billPublicKey;
	private String in_app_productsId;

	@Override
	public void onCreate() {
		// The Application contract requires the superclass call before the object is used.
		super.onCreate();
		instance = this;
		// Naming the file after the package gives the app a single shared file, and MODE_PRIVATE
		// limits it to this app.
		sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// One editor serves every caller, so edits from different callers pile up in the same
		// pending batch until one of them commits or applies it.
		editor = sharedPreferences.edit();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	public String getTop_title() {
		return top_title;
	}

	public void setDBFilePath(String dBFilePath) {
		this.dBFilePath = dBFilePath;
	}

	public void setShowAdAtSplash(boolean showAdAtSplash) {
		this.showAdAtSplash = showAdAtSplash;
	}

	public void setDataBaseName_db(String dataBaseName_db) {
		this.dataBaseName_db = dataBaseName_db;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitalAdsId(String interstitalAdsId) {
		this.interstitalAdsId = interstitalAdsId;
	}

	public void setMastername(String mastername) {
		this.mastername = mastername;
	}

	public void setAbout_master(String about_master) {
		this.about_master = about_master;
	}

	public void setHasCategory(boolean hasCategory) {
		this.hasCategory = hasCategory;
	}

	public void setApp_icon(int app_icon) {
		this.app_icon = app_icon;
	}

	public void setTop_title(String top_title) {
		this.top_title = top_title;
	}

	public void setMusic_raw(int music_raw) {
		this.music_raw = music_raw;
	}

	public void setMasterImgNames(String masterImgNames) {
		this.masterImgNames = masterImgNames;
	}

	public void setRateGooglePlay_msg(String rateGooglePlay_msg) {
		this.rateGooglePlay_msg = rateGooglePlay_msg;
	}

	public void setShare_msg(String share_msg) {
		this.share_msg = share_msg;
	}

	public void setArrow_left_image(int arrow_left_image) {
		this.arrow_left_image = arrow_left_image;
	}

	public void setArrow_right_image(int arrow_right_image) {
		this.arrow_right_image = arrow_right_image;
	}

	public void setIn_app_billPublicKey(String in_app_billPublicKey) {
		this.in_app_billPublicKey = in_app_billPublicKey;
	}

	public void setIn_app_productsId(String in_app_productsId) {
		this.in_app_productsId = in_app_productsId;
	}
}
