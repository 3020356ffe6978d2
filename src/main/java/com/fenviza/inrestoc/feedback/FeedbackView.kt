/*
 * Inflates the feedback layout and, when both a name and a phone are stored in preferences, hands
 * them to CustomerDetailsRunnable to show.
 */
package com.fenviza.inrestoc.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenviza.inrestoc.FenviZaApplication
import com.fenviza.inrestoc.R
import com.fenviza.inrestoc.userprofile.view.UserProfileBaseUI

/**
 * The feedback screen; it shows the customer's name and phone when the app keeps them.
 */
class FeedbackView : Fragment() {

    lateinit var mName: TextView
    lateinit var mPhoneNumber: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.feedback, container, false)
        mName = view.requireViewById(R.id.name)
        mPhoneNumber = view.requireViewById(R.id.phone_number)
        val application = FenviZaApplication.getInstance()
        val name = application.getSharedPreferenceItem(CUSTOMER_NAME)
        val phone = application.getSharedPreferenceItem(CUSTOMER_PHONE)
        // Both keys must be present; if either is missing nothing is run and the fields keep their
        // inflated text, which FeedbackTest expects to be empty.
        if (name != null && phone != null) {
            // onCreateView runs on the main thread, so runOnUiThread runs the runnable at once,
            // after mName and mPhoneNumber are bound and before the view is returned.
            requireActivity().runOnUiThread(CustomerDetailsRunnable(UserProfileBaseUI.CustomerDetails(name, phone), this))
        }
        return view
    }

    companion object {
        const val CUSTOMER_NAME = "customer_name"
        const val CUSTOMER_PHONE = "customer_phone"
    }
}
