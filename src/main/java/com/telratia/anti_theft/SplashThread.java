package com.telratia.anti_theft;

import android.content.Intent;

/**
 * Runs after the splash delay of {@link Main_anti_theft}.
 * If {@link Main_anti_theft#initDefaults()} returns 1 it navigates to
 * {@link Activity_1}; otherwise it navigates to {@link Activity_2}.
 *
 * <p>Both navigations include a fade animation and finish the splash activity.
 */
class SplashThread extends Thread {
	
	/** The activity. */
	final Main_anti_theft activity;
    
	/**
	 * Instantiates a new splash thread.
	 *
	 * @param activity the activity
	 */
	SplashThread(Main_anti_theft activity) {
        this.activity = activity;
    }
    
    
    /** {@inheritDoc} */
    @Override
    public void run() {
        super.run();
        if(activity.initDefaults() == 1)
        {
            Intent mainAct = new Intent(activity, Activity_1.class);
            activity.startActivity(mainAct);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
        }
        else
        {
            Intent i = new Intent(activity, Activity_2.class);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
        }
    }
}
