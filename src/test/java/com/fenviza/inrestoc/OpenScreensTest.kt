/*
 * Robolectric tests that the device's fix and its geocoded address reach the home, delivery
 * address and directions screens, and that a geocoder with no answer brings up the unable_gps_loc
 * message.
 */
package com.fenviza.inrestoc

import android.location.Address
import android.location.Geocoder
import android.widget.TextView
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.fragments.DeliveryAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

class OpenScreensTest : HomeScreenTest() {

    /** The device's geocoder, which knows one address. */
    @Implements(Geocoder::class)
    class KnownAddressGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            val address = Address(Locale.US)
            address.setAddressLine(0, "80 Feet Road, Koramangala")
            address.locality = "Bengaluru"
            return listOf(address)
        }
    }

    @Test
    @Config(shadows = [KnownAddressGeocoder::class])
    fun locationAndItsAddressReachTheOpenScreens() {
        fixAt(12.94, 77.62)
        val activity = launch()
        val fragments = activity.supportFragmentManager
        // HomeScreenFragment returns its TextView as the whole view, so requireView() is the
        // label.
        val home = fragments.findFragmentByTag(FenviZaConstant.HOME_FRAGMENT_TAG)!!.requireView() as TextView
        idleUntil { home.text.isNotEmpty() }
        assertEquals("12.94, 77.62", home.text.toString())

        // Opening this screen reruns the location pass; the address comes back from a background
        // thread, so the test idles until the city is filled.
        click(activity, R.string.delivery_address)
        val delivery = fragments.findFragmentByTag(FenviZaConstant.DELIVERY_ADDRESS_FRAGMENT) as DeliveryAddressFragment
        idleUntil { delivery.mCity.text.isNotEmpty() }
        assertEquals("80 Feet Road, Koramangala", delivery.mStreet.text.toString())
        assertEquals("Bengaluru", delivery.mCity.text.toString())

        click(activity, R.string.directions)
        // Read without idling: the directions text is expected to be set during the click itself.
        val directions = fragments.findFragmentByTag(FenviZaConstant.DIRECTION_FRAGMENT_TAG)!!.requireView() as TextView
        assertEquals("12.94, 77.62", directions.text.toString())
    }

    @Test
    fun geocoderWithoutAnswerShowsUnableGpsLoc() {
        fixAt(12.94, 77.62)
        val activity = launch()
        idleUntil { ShadowToast.showedToast(activity.getString(R.string.unable_gps_loc)) }

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.unable_gps_loc)))
    }
}
