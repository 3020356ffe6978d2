package com.fenviza.inrestoc.feedback

import com.fenviza.inrestoc.userprofile.view.UserProfileBaseUI

/**
 * Both details and its phone must be non-null, or this throws.
 */
class CustomerDetailsRunnable(private val details: UserProfileBaseUI.CustomerDetails?, private val owner: FeedbackView) : Runnable {
    override fun run() {
        owner.mName.text = details!!.name
        // Drops the first two characters of the phone, so "ab1234" shows as "1234".
        owner.mPhoneNumber.text = details.phone!!.substring(2)
    }
}
