package com.fenviza.inrestoc.feedback.listener

import android.util.Log
import android.widget.Toast
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.fenviza.inrestoc.R
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.fenviza.inrestoc.util.IntentTools
import java.net.ConnectException

class UserCategoryErrorListener(internal var mActivity: HomeScreenActivity) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        // An auth failure sends the user to login and finishes this activity.
        if (error is AuthFailureError) {
            Toast.makeText(mActivity, "Please login again", Toast.LENGTH_SHORT).show()
            IntentTools.startLoginScreen(mActivity)
            mActivity.finish()
        }
        // This also runs after an auth failure. A connection failure has a ConnectException cause,
        // or on Android a cause message containing "failed to connect".
        if (error!!.cause is ConnectException || error.cause?.message?.contains("failed to connect") == true) {
            Toast.makeText(mActivity, mActivity.resources.getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show()
        } else {
            if (error.localizedMessage != null) {
                Log.e("", error.localizedMessage)
            }
        }
    }
}
