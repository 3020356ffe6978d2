/*
 * Starts LoginActivity from the given activity with an explicit intent.
 */
package com.fenviza.inrestoc.util

import android.app.Activity
import android.content.Intent
import com.fenviza.inrestoc.login.LoginActivity

object IntentTools {

    fun startLoginScreen(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
