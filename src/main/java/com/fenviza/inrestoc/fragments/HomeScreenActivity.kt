/*
 * On creation it shows HomeScreenFragment, asks for location permission and queues two server
 * requests on the shared Volley queue. Once the outlet data is in, notifyAdapterWithserverData
 * fills the city spinner and starts one LocationEnabler that is reused afterwards. The buttons
 * swap fragments in R.id.fragment_container, and the screens that take a location rerun the
 * location pass after opening.
 */
package com.fenviza.inrestoc.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.fenviza.inrestoc.BuildConfig
import com.fenviza.inrestoc.FenviZaApplication
import com.fenviza.inrestoc.R
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.feedback.FeedbackView
import com.fenviza.inrestoc.feedback.listener.UserCategoryErrorListener
import com.fenviza.inrestoc.feedback.listener.UserCategoryResponseListener
import com.fenviza.inrestoc.location.LocationEnabler
import com.fenviza.inrestoc.ordertypeselector.view.ChooseDeliveryBaseUI
import com.fenviza.inrestoc.util.Utils

class HomeScreenActivity : FragmentActivity() {

    lateinit var mCitySpinner: Spinner
    private lateinit var mOutletSpinner: Spinner
    private var mLocationEnabler: LocationEnabler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_screen)
        mCitySpinner = requireViewById(R.id.city_spinner)
        mOutletSpinner = requireViewById(R.id.outlet_spinner)
        // On recreation the fragment manager restores the fragment it had, so adding one only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, HomeScreenFragment(), FenviZaConstant.HOME_FRAGMENT_TAG).commit()
        }
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), 0)
        // Both answers go to the same listener class, built with 0 for the menu categories of
        // RestaurantID and 1 for the group's outlets; serverURL is read at creation, which lets
        // the tests point it at a local server.
        val queue = FenviZaApplication.getInstance().requestQueue
        queue.add(JsonObjectRequest(Request.Method.GET, FenviZaConstant.serverURL + "/category/" + FenviZaConstant.RestaurantID, null,
                UserCategoryResponseListener(this, 0), UserCategoryErrorListener(this)))
        queue.add(JsonObjectRequest(Request.Method.GET, FenviZaConstant.serverURL + "/b2cconfig/" + BuildConfig.COMPANY_GROUP_ID, null,
                UserCategoryResponseListener(this, 1), UserCategoryErrorListener(this)))
    }

    /**
     * The location check needs the outlets, so the LocationEnabler is made once the B2C data is in.
     */
    fun notifyAdapterWithserverData() {
        mCitySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, Utils.getCities())
        // Only one enabler is made; a later call reuses it and just runs the check again.
        val locationEnabler = mLocationEnabler ?: LocationEnabler(this)
        mLocationEnabler = locationEnabler
        locationEnabler.checkForLocation()
    }

    fun setCitySpinnerSelected() {
        mCitySpinner.setSelection(FenviZaApplication.citySpinnerPosition)
        val result = FenviZaApplication.getInstance().b2cCategoryResult
        // Needs cities in the spinner, since with none selectedItem is null and the cast fails.
        // Each restId is mapped back to its locality, as Mumbai giving [Bandra] in the tests;
        // indexOf takes the first entry with that restId.
        val outlets = Utils.getOutletsByCity(mCitySpinner.selectedItem as String)
        // A new adapter puts the outlet selection back to the first item, so
        // setOutletSpinnerSelected has to follow this call.
        mOutletSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item,
                outlets.map { result.locality[result.restIds.indexOf(it)] })
    }

    fun setOutletSpinnerSelected(pos: Int) {
        mOutletSpinner.setSelection(pos)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked: coming back from the location settings screen in any way
        // reruns the check, which is how location just turned on is picked up.
        if (requestCode == FenviZaConstant.REQ_CODE_GPS) {
            mLocationEnabler?.checkForLocation()
        }
    }

    /**
     * These take the View that android:onClick handlers receive.
     */
    fun openOrderType(view: View) = open(ChooseDeliveryBaseUI(), FenviZaConstant.DELIVERY_FRAGMENT)

    fun openFeedback(view: View) = open(FeedbackView(), FenviZaConstant.FEEDBACK_FRAGMENT_TAG)

    fun openDirections(view: View) = openWithLocation(MapFragment(), FenviZaConstant.DIRECTION_FRAGMENT_TAG)

    fun openDeliveryAddress(view: View) = openWithLocation(DeliveryAddressFragment(), FenviZaConstant.DELIVERY_ADDRESS_FRAGMENT)

    private fun open(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit()
        // Running the transaction now means the fragment is attached and findable by its tag when
        // open returns, which openWithLocation and the tests rely on.
        supportFragmentManager.executePendingTransactions()
    }

    /** These screens take the location, so the location pass runs again once they show. */
    private fun openWithLocation(fragment: Fragment, tag: String) {
        open(fragment, tag)
        // Before the outlet data arrives there is no enabler, and these screens open without a
        // location pass.
        mLocationEnabler?.let {
            it.toUpdateView = true
            it.checkForLocation()
        }
    }
}
