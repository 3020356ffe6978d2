/*
 * Robolectric tests of the feedback screen: each launches the home screen, taps the feedback
 * button and checks the name and phone fields.
 */
package com.fenviza.inrestoc

import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.feedback.FeedbackView
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedbackTest : HomeScreenTest() {

    /**
     * Finding by tag right after the click works because HomeScreenActivity runs the fragment
     * transaction at once.
     */
    private fun openFeedback(): FeedbackView {
        val activity = launch()
        click(activity, R.string.feedback)
        return activity.supportFragmentManager.findFragmentByTag(FenviZaConstant.FEEDBACK_FRAGMENT_TAG) as FeedbackView
    }

    @Test
    fun feedbackShowsTheKeptCustomerWithoutCountryCode() {
        val application = FenviZaApplication.getInstance()
        application.setSharedPreferenceItem(FeedbackView.CUSTOMER_NAME, "Asha Rao")
        application.setSharedPreferenceItem(FeedbackView.CUSTOMER_PHONE, "919876543210")
        val feedback = openFeedback()

        assertEquals("Asha Rao", feedback.mName.text.toString())
        assertEquals("9876543210", feedback.mPhoneNumber.text.toString())
    }

    @Test
    fun feedbackWithoutCustomerLeavesTheFieldsEmpty() {
        val feedback = openFeedback()

        assertEquals("", feedback.mName.text.toString())
        assertEquals("", feedback.mPhoneNumber.text.toString())
    }
}
