/*
 * About screen that loads the bundled about.html asset into a WebView with JavaScript and built-in
 * zoom enabled. It then titles the action bar by the "_lang_" preference, using the FA or EN app
 * name.
 */
package com.telratia.anti_theft;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

public class Activity_About_About extends Activity {

	@Override
	@SuppressLint("SetJavaScriptEnabled")

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Base URL, so relative links and images inside about.html resolve against the assets
		// folder.
		String url = "file:///android_asset/";
		WebView webView = findViewById(R.id.about_about);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		AssetManager assetManager = getApplication().getAssets();
		try {
			InputStream in = assetManager.open("about.html");
			// The buffer size comes from available() on the freshly opened asset stream.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();
			webView.loadDataWithBaseURL(url, new String(buffer), "text/html", "UTF-8", null);
		} catch (IOException e) {
			// On a read failure the WebView stays blank, but the title is still set below.
			e.printStackTrace();
		}

		// Runs after the page load, whether or not the load succeeded.
		setActionBarTitle();

	}

	/**
	 * setActionBarTitle()
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {
		/* Read From Settings */
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (lang.equals("FA")) {
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
			}
		}
	}

}
