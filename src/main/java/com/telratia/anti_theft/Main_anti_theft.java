package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

/**
 * Launcher activity showing a splash screen before moving on.
 * When {@link #initDefaults()} returns 1 it navigates to {@link Activity_1},
 * otherwise to {@link Activity_2}.
 *
 * <p>The activity also handles:
 * <ul>
 *   <li>Initializing default {@link SharedPreferences} values (all system slots,
 *       language default to Farsi)</li>
 *   <li>Applying the correct font ({@code B_Yekan.ttf})</li>
 *   <li>Showing the app name according to the selected language</li>
 * </ul>
 */
public class Main_anti_theft extends Activity
{
	
    /**
     * The text view displaying the application title.
     */
    public TextView titleView;
    
    /**
     * Shared preferences for reading/writing application settings.
     */
    public static SharedPreferences prefs;
    
    /** The splash delay in milliseconds */
    private final int splashDelay = 4000;
    
    /**
     * Counts how many system slots have not been configured ("NOTSET").
     * If all 5 slots are unconfigured, the app setting is set to "NO";
     * otherwise "YES".
     */
    private void updateAppSettings()
    {
    	int notSetCount = 0;
    	SharedPreferences.Editor editor = prefs.edit();
    	for(int i=1; i <= 5; i++)
        {
        	if(prefs.getString("_sys_tell_" + i + "_", "NOTSET").equals("NOTSET"))
        		notSetCount++;
        }
        if(notSetCount == 5)
        	editor.putString("_app_sett_", "NO");
        else
        	editor.putString("_app_sett_", "YES");
        editor.commit();
    }
    
    /**
     * Initializes UI components: applies the Yekan font to the title,
     * retrieves shared preferences, and triggers app setting update and
     * language title application.
     */
    private void initViews()
    {
    	Typeface B_Yekan_FONT = Typeface.createFromAsset(getAssets(), "font/B_Yekan.ttf");
        titleView = findViewById(R.id.act_0_appname);
        titleView.setTypeface(B_Yekan_FONT);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        updateAppSettings();
        applyLanguageTitle();
    }
    
    /**
     * If "_app_time_" is not set, initializes all default preference values
     * (system slots as "NOTSET", language as "FA") and returns 1.
     * Otherwise returns 2.
     *
     * @return 1 if defaults were just initialized, 2 otherwise
     */
    public int initDefaults()
    {
    	SharedPreferences.Editor editor = prefs.edit();
        if(prefs.getString("_app_time_", null) == null) {
        	for(int i = 1; i <= 5; i++)
            {
            	editor.putString("_sys_name_" + i + "_", "NOTSET");
            	editor.putString("_sys_tell_" + i + "_", "NOTSET");
            	editor.putString("_sys_pass_" + i + "_", "NOTSET");
            	editor.putString("_sys_oper_" + i + "_", "NOTSET");
            }
        	editor.putString("_app_sett_", "NO");
        	editor.putString("_lang_", "FA");
        	editor.commit();
    		return 1;
    	}
        return 2;
    }
    
    /**
     * Displays the app name in the action bar according to the selected
     * language ("FA" for Persian, "EN" for English).
     */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void applyLanguageTitle()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPrefs.getString("_lang_", "--");
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			if(lang.equals("FA"))
				getActionBar().setTitle(getString(R.string.app_name_fa));
			else if(lang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
				titleView.setText(getString(R.string.act_0_appname_en));
			}
		}
	}
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_0);
        initViews();
    }
    
    /** {@inheritDoc} */
    @Override
    protected void onStart()
    {
        super.onStart();
        new Handler().postDelayed(new SplashThread(this), splashDelay);
    }
}
