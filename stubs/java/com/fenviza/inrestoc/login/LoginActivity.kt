/*
 * Stand-in for the login screen: sign-in is not part of this build, so it is a plain activity.
 */
package com.fenviza.inrestoc.login

import android.app.Activity

class LoginActivity : Activity()
