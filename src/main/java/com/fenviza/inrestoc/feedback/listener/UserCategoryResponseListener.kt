/*
 * Parses a successful Volley JSON response according to the category code given at construction
 * and stores the result in the application singleton. Code 0 stores category data. Code 1 stores
 * B2C config data and then tells the activity to refresh its adapter, so for code 1 the activity
 * must be a HomeScreenActivity or the cast throws. Any other code ignores the response.
 */
package com.fenviza.inrestoc.feedback.listener

import android.app.Activity
import com.android.volley.Response
import com.fenviza.inrestoc.FenviZaApplication
import com.fenviza.inrestoc.common.FenviZaJSONParser
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.fenviza.inrestoc.homescreen.HomeScreenInteractor
import org.json.JSONObject

class UserCategoryResponseListener(activity: Activity, whichCategory: Int) : Response.Listener<JSONObject> {
    internal var mCtg: Int = 0
    lateinit var interactor: HomeScreenInteractor
    lateinit var mActivity: Activity

    init {
        mCtg = whichCategory
        mActivity = activity
    }

    override fun onResponse(response: JSONObject) {
        if (mCtg == 0) {
            val categoryResult = FenviZaJSONParser.parseCategoryResult(response.toString())
            FenviZaApplication.getInstance().setCategoryData(categoryResult)

        } else if (mCtg == 1) {
            val b2cresult = FenviZaJSONParser.parseB2CconfigResults(response.toString())
            FenviZaApplication.getInstance().setB2CCategoryData(b2cresult)
            (mActivity as HomeScreenActivity).notifyAdapterWithserverData()
        }

    }
}
