/*
 * Preference screen for the HUD settings, loaded from one of two XML resources chosen by
 * IMApp.isTStore. Clicking a keyed preference opens a feed-picker activity, a browser or store
 * page, or a colour dialog, and the feed picker's result is written back under the key it returns.
 * Each change to a watched numeric preference is checked in onSharedPreferenceChanged. An
 * out-of-range value is replaced with a default, and the whole screen is then rebuilt so its
 * fields show the stored value. The change listener is registered in onCreate and removed in
 * onDestroy.
 */
package com.blogspot.renrelio.imgpshud;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.WindowManager;

import unnamed.ColorPickerDialog;
import unnamed.NetUtils;

public class IMSetup extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Only getRssRequestCode is checked in onActivityResult. All three feed slots share it and are
	 * told apart by the id extra.
	 */
	private static int getRssRequestCode = 1;
	private static int secondRequestCode = 2;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i)
	{
		if (requestCode == getRssRequestCode)
		{
			if (resultCode == RESULT_OK)
			{
				// The result carries the key to write, such as 'rss2_url' after the second slot
				// was chosen, together with the url stored under it.
				String url = i.getStringExtra("url");
				String id = i.getStringExtra("id");
				SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor e = p.edit();
				e.putString(id, url);
				e.commit();
				NetUtils.showMessage(this, getString(R.string.getrss_end) + url);
			}
		}
		super.onActivityResult(requestCode, resultCode, i);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	// The fullscreen flags are set before super.onCreate so the window is configured before
    	// any content is attached.
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        if (IMApp.isTStore)
        {
        	addPreferencesFromResource(R.xml.setup_tstore);
        }else{
        	addPreferencesFromResource(R.xml.setup);
        }
        // RESULT_OK is set at once, so the caller receives OK however the screen is left.
        setResult(RESULT_OK);
    }
    @Override
    public void onDestroy()
    {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
    public boolean onPreferenceTreeClick (PreferenceScreen pref, Preference preference)
    {
    	// A preference without a key goes straight to the default handling.
    	if (preference.getKey() == null)
    	{
        	return super.onPreferenceTreeClick(pref, preference);
    	}else{
        	if (preference.getKey().equals("getrss1"))
        	{
        		Intent i = new Intent(this, IMGetRss.class);
        		i.putExtra("id", "rss1_url");
        		startActivityForResult(i, getRssRequestCode);
        	}else if (preference.getKey().equals("getrss2"))
        	{
        		Intent i = new Intent(this, IMGetRss.class);
        		i.putExtra("id", "rss2_url");
        		startActivityForResult(i, getRssRequestCode);
        	}else if (preference.getKey().equals("getrss3"))
        	{
        		Intent i = new Intent(this, IMGetRss.class);
        		i.putExtra("id", "rss3_url");
        		startActivityForResult(i, getRssRequestCode);
        	}else if (preference.getKey().equals("addrss"))
        	{
    			Uri uri = Uri.parse("http://hudmaker.example/2013/11/rss-feed-sharing.html");
    			Intent intent = new Intent(Intent.ACTION_VIEW , uri);
    			startActivity(intent);
        	}else if (preference.getKey().equals("paid"))
        	{
        		Uri uri = Uri.parse("market://details?id=com.blogspot.renrelio.imgpshudformarket2");
        		Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        		startActivity(intent);
        	}else if (preference.getKey().equals("other_app"))
        	{
        		Uri uri = Uri.parse("market://search?q=pub:ExampleDeveloper");
        		Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        		startActivity(intent);
        	}else if (preference.getKey().equals("disclaimer_screen"))
        	{
    			Uri uri = Uri.parse("http://hudmaker.example");
    			Intent intent = new Intent(Intent.ACTION_VIEW , uri);
    			startActivity(intent);
        	}else if (preference.getKey().equals("color"))
        	{
        		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// The picked colour is stored as an int under 'color' through the clicked
				// preference's editor. The dialog opens at the stored colour, or white if none is
				// stored.
				ColorPickerDialog.OnColorSelectedListener listener = new ColorPickerDialog.OnColorSelectedListener()
				{

					public void onColorSelected(int color) {
						SharedPreferences.Editor ed = preference.getEditor();
						ed.putInt("color", color);
						ed.commit();
					}
				};
        		ColorPickerDialog dlg = new ColorPickerDialog(
        				this,
        				listener,
        				prefs.getInt("color", Color.rgb(255, 255, 255)));
        		dlg.show();
        	}
	    	// Every keyed branch still ends in the default handling, so nested screens and other
	    	// standard preferences keep working.
	    	return super.onPreferenceTreeClick(pref, preference);
    	}
    }
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		// Each watched key follows the same pattern. The text is parsed, and a missing or
		// non-numeric value becomes -1 so it fails the range check.
		if (key.equals("size_percent"))
		{
			String s = pref.getString(key, null);
			int size = -1;
			try{
				size = Integer.valueOf(s);
			}catch(NumberFormatException e)
			{
				size = -1;
			}
			// Valid range is 50-150 inclusive. For example, '200' or 'abc' is reset to '100'.
			if (size < 50 || size > 150)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 50-150");
				// 値を元に戻す
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		// The listener is removed while the default is written so the write does not
	    		// re-enter this method. The screen is then rebuilt from XML so its fields reload
	    		// the stored default.
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("size_percent", "100");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				// The listener is restored so that later edits are checked again.
				pref.registerOnSharedPreferenceChangeListener(this);
			}
		}else if (key.equals("rss_line"))
		{
			String s = pref.getString(key, null);
			int n_line = -1;
			try{
				n_line = Integer.valueOf(s);
			}catch(NumberFormatException e)
			{
				n_line = -1;
			}
			// Valid range is 1-99 lines. Bad input is reset to '5'.
			if (n_line <= 0 || n_line > 99)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 1-99");
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("rss_line", "5");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				pref.registerOnSharedPreferenceChangeListener(this);
			}
		}else if (key.equals("rss_period"))
		{
			String s = pref.getString(key, null);
			int n_period = -1;
			try{
				n_period = Integer.valueOf(s);
			}catch(NumberFormatException e)
			{
				n_period = -1;
			}
			// Valid range is 10-60. Bad input is reset to '15'.
			if (n_period < 10 || n_period > 60)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 10-60");
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("rss_period", "15");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				pref.registerOnSharedPreferenceChangeListener(this);
			}
		}else if (key.equals("show_time"))
		{
			String s = pref.getString(key, null);
			int showTime = -1;
			try{
				showTime = Integer.valueOf(s);
			}catch(NumberFormatException e)
			{
				showTime = -1;
			}
			// Valid range is 10-600. Bad input is reset to '15'.
			if (showTime < 10 || showTime > 600)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 10-600");
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("show_time", "15");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				pref.registerOnSharedPreferenceChangeListener(this);
			}
		}else if (key.equals("sms_show_time"))
		{
			String s = pref.getString(key, null);
			int showTime = -1;
			try{
				showTime = Integer.valueOf(s);
			}catch(NumberFormatException e)
			{
				showTime = -1;
			}
			// Same range as show_time, but the reset value is '60'.
			if (showTime < 10 || showTime > 600)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 10-600");
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("sms_show_time", "60");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				pref.registerOnSharedPreferenceChangeListener(this);
			}
		}else if (key.equals("red_speed"))
		{
			String s = pref.getString(key, null);
			float redSpeed = -1.0f;
			try{
				redSpeed = Float.valueOf(s);
			}catch(NumberFormatException e)
			{
				redSpeed = -1.0f;
			}
			// Any value above 0 and up to 50 passes. Anything else is reset to '5'.
			if (redSpeed <= 0 || redSpeed > 50)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 1-50");
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("red_speed", "5");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				pref.registerOnSharedPreferenceChangeListener(this);
			}else{
				// A valid red speed must not be below the yellow one. For example, red 4 with
				// yellow 6 sets red to '6.0', the Float.toString form. yellow_speed is read as '5'
				// when unset.
				float yellowSpeed = Float.valueOf(pref.getString("yellow_speed", "5"));
				if (redSpeed < yellowSpeed)
				{
					NetUtils.showMessage(this, getString(R.string.yellow_bigger_than_red));
					pref.unregisterOnSharedPreferenceChangeListener(this);
		    		SharedPreferences.Editor ed = pref.edit();
		    		ed.putString("red_speed", Float.toString(yellowSpeed));
		    		ed.commit();
		    		// Preference を一度削除
		    		getPreferenceScreen().removeAll();
		    		// 再作成
		    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
					pref.registerOnSharedPreferenceChangeListener(this);
				}
			}
		}else if (key.equals("yellow_speed"))
		{
			String s = pref.getString(key, null);
			float yellowSpeed = -1.0f;
			try{
				yellowSpeed = Float.valueOf(s);
			}catch(NumberFormatException e)
			{
				yellowSpeed = -1.0f;
			}
			// Any value above 0 and up to 50 passes. Anything else is reset to '3'.
			if (yellowSpeed <= 0 || yellowSpeed > 50)
			{
				NetUtils.showMessage(this, getString(R.string.enter_between) + " 1-50");
				pref.unregisterOnSharedPreferenceChangeListener(this);
	    		SharedPreferences.Editor ed = pref.edit();
	    		ed.putString("yellow_speed", "3");
	    		ed.commit();
	    		// Preference を一度削除
	    		getPreferenceScreen().removeAll();
	    		// 再作成
	    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
				pref.registerOnSharedPreferenceChangeListener(this);
			}else{
				// Yellow may not exceed red. For example, yellow 9 with red 8 sets yellow to
				// '8.0'. red_speed is read as '8' when unset.
				float redSpeed = Float.valueOf(pref.getString("red_speed", "8"));
				if (yellowSpeed > redSpeed)
				{
					NetUtils.showMessage(this, getString(R.string.yellow_bigger_than_red));
					pref.unregisterOnSharedPreferenceChangeListener(this);
		    		SharedPreferences.Editor ed = pref.edit();
		    		ed.putString("yellow_speed", Float.toString(redSpeed));
		    		ed.commit();
		    		// Preference を一度削除
		    		getPreferenceScreen().removeAll();
		    		// 再作成
		    		addPreferencesFromResource(IMApp.isTStore ? R.xml.setup_tstore : R.xml.setup);
					pref.registerOnSharedPreferenceChangeListener(this);
				}
			}
		}
	}

}
