/*
 * Wraps one shared-preferences file in static typed getters and setters; PlatformConfig stores all
 * its settings through it. Each call looks the file up by the current FILE_NAME. The setters use
 * commit and block until the value is stored, while remove uses apply and returns before the
 * change is written.
 */
package cn.melberix.android.account.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

	/**
	 * Read on every call, so setFileName redirects all later reads and writes; values already in
	 * the old file are not moved.
	 */
	private static String FILE_NAME = "sdk_config_account_api";

	public static void setString(Context context, String key, String value) {
		// Only the two string accessors check for a null Context; the other typed accessors use it
		// directly.
		if (context == null) {
			throw new IllegalArgumentException("Please call init first!");
		}
		getEditor(context).putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		if (context == null) {
			throw new IllegalArgumentException("Please call init first!");
		}
		return getSharedPreferences(context).getString(key, defValue);
	}

	public static void setInt(Context context, String key, int value) {
		getEditor(context).putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getSharedPreferences(context).getInt(key, defValue);
	}

	public static void setLong(Context context, String key, long value) {
		getEditor(context).putLong(key, value).commit();
	}

	public static long getLong(Context context, String key, long defValue) {
		return getSharedPreferences(context).getLong(key, defValue);
	}

	public static void setFloat(Context context, String key, float value) {
		getEditor(context).putFloat(key, value).commit();
	}

	public static float getFloat(Context context, String key, float defValue) {
		return getSharedPreferences(context).getFloat(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		getEditor(context).putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void setFileName(String fileName) {
		FILE_NAME = fileName;
	}

	private static SharedPreferences.Editor getEditor(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS).edit();
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
	}

	public static void remove(Context context, String key) {
		// Uses apply, unlike the setters' commit. The removal is visible to reads in this process
		// at once but reaches disk later.
		getEditor(context).remove(key).apply();
	}

}
