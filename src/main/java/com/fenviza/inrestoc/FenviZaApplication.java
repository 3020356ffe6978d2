/*
 * One instance per process, reached from any screen through getInstance(), keeps the parsed menu
 * and outlet data, a Volley queue made on first use, and string and int values in one private
 * preferences file.
 */
package com.fenviza.inrestoc;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fenviza.inrestoc.common.B2CCategoryResult;
import com.fenviza.inrestoc.common.CategoryResult;
import com.fenviza.inrestoc.common.FenviZaConstant;

/**
 * Holds the data the server sent, the shared request queue and the app's shared preferences.
 */
public class FenviZaApplication extends Application {

	/**
	 * Position in the city list; SelectCityDialog writes it and
	 * HomeScreenActivity.setCitySpinnerSelected reads it to select the city.
	 */
	public static int citySpinnerPosition = 0, placeSpinner = 0;
	private static FenviZaApplication mInstance;
	private CategoryResult mCategoryResult;
	/**
	 * Starts empty rather than null, so Utils.getCities() gives an empty list before the outlet
	 * answer arrives.
	 */
	private B2CCategoryResult mB2cCategoryResult = new B2CCategoryResult();
	private RequestQueue mRequestQueue;

	/**
	 * Null until onCreate has run; the framework runs it before any activity is created.
	 */
	public static FenviZaApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public CategoryResult getCategoryResult() {
		return mCategoryResult;
	}

	public void setCategoryData(CategoryResult result) {
		mCategoryResult = result;
	}

	public B2CCategoryResult getB2cCategoryResult() {
		return mB2cCategoryResult;
	}

	public void setB2CCategoryData(B2CCategoryResult result) {
		mB2cCategoryResult = result;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(this);
		return mRequestQueue;
	}

	private SharedPreferences getPreferences() {
		return getSharedPreferences(FenviZaConstant.DATABASE_NAME, MODE_PRIVATE);
	}

	public void setSharedPreferenceItem(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	/**
	 * Gives null for a key never stored, which FeedbackView uses to tell that no customer is kept.
	 */
	public String getSharedPreferenceItem(String key) {
		return getPreferences().getString(key, null);
	}

	public int getSharedPreferenceInt(String key) {
		return getPreferences().getInt(key, 0);
	}
}
