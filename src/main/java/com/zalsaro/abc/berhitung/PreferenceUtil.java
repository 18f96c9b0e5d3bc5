/*
 * Static helpers that read and write int and boolean values in the default SharedPreferences of
 * MainActivity.activityContext, which must be set before any call. A read returns the caller's
 * default when the key is missing or holds another type, which surfaces as a ClassCastException.
 */
package com.zalsaro.abc.berhitung;

import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceUtil {
	public static int readInt(String key, int defaultValue){
        int result=defaultValue;
		try {
		    result=PreferenceManager.getDefaultSharedPreferences(MainActivity.activityContext).getInt(key, defaultValue);
		} catch (ClassCastException ex) {
			result=defaultValue;
		}
	    return result;
	}

	public static boolean readBoolean( String key, boolean defaultValue ) {
		boolean result = defaultValue;
		try {
			result=PreferenceManager.getDefaultSharedPreferences(MainActivity.activityContext).getBoolean(key, defaultValue);
		} catch (ClassCastException ex) {
			result=defaultValue;
		}
		return result;
	}
	
	public static void writeInt(String key, int i){
		Editor editor=PreferenceManager.getDefaultSharedPreferences(MainActivity.activityContext).edit();
		editor.putInt(key, i);
		// commit writes synchronously, so the stored value is in place when the method returns.
		editor.commit();
	}

	public static void writeBoolean( String key, boolean val ) {
		Editor editor=PreferenceManager.getDefaultSharedPreferences(MainActivity.activityContext).edit();
		editor.putBoolean( key, val );
		editor.commit();
	}
}
