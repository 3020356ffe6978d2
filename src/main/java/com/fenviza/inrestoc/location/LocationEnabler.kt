/*
 * Finds the device location through Google Play services and uses it to pick the nearest outlet on
 * the home screen. The constructor builds a high-accuracy request and connects a GoogleApiClient,
 * and each connection runs updateViews. updateViews takes the last known location, or starts
 * updates when there is none. checkForLocation is the public entry: it asks for location settings
 * when no provider is enabled. With a location, distances to every outlet set the city and outlet
 * spinners, and a geocoded address goes through GeocoderHandler to a visible
 * DeliveryAddressFragment.
 */
package com.fenviza.inrestoc.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.fenviza.inrestoc.FenviZaApplication
import com.fenviza.inrestoc.R
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.deliveryaddress.data.Address
import com.fenviza.inrestoc.fragments.DeliveryAddressFragment
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.fenviza.inrestoc.fragments.HomeScreenFragment
import com.fenviza.inrestoc.fragments.MapFragment
import com.fenviza.inrestoc.util.Utils

/**
 * Registered as the fused listener in startLocationUpdates and removed in stopLocationUpdates. Its
 * callback reconnects the client instead of using the delivered fix.
 */
class LocationEnabler(private val mActivity: HomeScreenActivity) : LocationListener {

    /**
     * The same request is used both for the settings check in enableGps and for update requests in
     * startLocationUpdates.
     */
    private var locationRequest: LocationRequest
    /**
     * One dialog instance is reused, so isShowing tells whether it is already on screen.
     */
    private val selectCityDialog = SelectCityDialog(mActivity)
    private lateinit var googleApiClient: GoogleApiClient

    /**
     * updateViews handles a location only while this is true and clears it first, so outlet
     * selection and geocoding run once unless a caller sets it back to true. While it is false,
     * updateViews goes to the city dialog path instead.
     */
    var toUpdateView = true

    /**
     * Only RESOLUTION_REQUIRED acts here, by starting the system settings dialog whose result
     * returns to the activity under REQ_CODE_GPS. SUCCESS and SETTINGS_CHANGE_UNAVAILABLE do
     * nothing, so no location is fetched from this callback.
     */
    private val mResultCallbackFromSettings = object : ResultCallback<LocationSettingsResult> {
        override fun onResult(result: LocationSettingsResult) {
            val status = result.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> {
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                }
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    try {
                        status.startResolutionForResult(mActivity, FenviZaConstant.REQ_CODE_GPS)
                    } catch (ex: IntentSender.SendIntentException) {
                    }
            }
        }
    }

    init {
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds: an update about every 30 s, and never faster than every 5
        // s.
        locationRequest.interval = 30000
        locationRequest.fastestInterval = 5000

        // Connecting here means onConnected, and so updateViews, can run soon after construction.
        initGoogleApiClient()
    }

    /**
     * Rebuilds distances so that it lines up index by index with locality, location, cities and
     * restIds. Every index below locality.size is read from all of these lists, so each must be at
     * least that long.
     */
    private fun calculateDistances(location: Location) {
        val categoryResult = FenviZaApplication.getInstance().b2cCategoryResult
        var mOutletPos = -1
        // Starting at 0 could never be beaten, so the i == 0 test seeds it with the first outlet's
        // distance. For example, distances [1200, 800, 800] give 800. With no outlets it stays 0,
        // and the second loop selects nothing.
        var leastDistance = 0f
        categoryResult.distances = ArrayList<Float>()
        for (i in 0 until categoryResult.locality.size) {
            val mLocation = Location("Outlet Location")
            mLocation.latitude = categoryResult.location[i][0]
            mLocation.longitude = categoryResult.location[i][1]
            categoryResult.distances.add(location.distanceTo(mLocation))

            if (location.distanceTo(mLocation) < leastDistance || i == 0) {
                leastDistance = location.distanceTo(mLocation)
            }
        }

        // distanceTo returns metres, so this means no outlet lies within 50 km.
        if (leastDistance > 50000) {
            Toast.makeText(mActivity, mActivity.resources.getString(R.string.no_service), Toast.LENGTH_SHORT).show()
            showCitySelectionDialog()
        } else {
            for (i in 0 until categoryResult.locality.size) {
                // Exact float equality holds because leastDistance was copied from one of these
                // same computed values. In the example, index 1 matches and the break below stops
                // at it.
                if (categoryResult.distances[i] == leastDistance) {
                    FenviZaApplication.citySpinnerPosition = Utils.getCityPosition(categoryResult.cities[i])
                    mActivity.setCitySpinnerSelected()
                    // Runs 1000 ms later and reads whatever city the spinner shows then. If no
                    // item is selected, nothing more happens.
                    Handler().postDelayed({
                        if (mActivity.mCitySpinner.selectedItem != null) {
                            // j is the outlet's position within the selected city's list and goes
                            // to setOutletSpinnerSelected. i is its index in the full result and
                            // goes to placeSpinner and RestaurantID.
                            val outletsByCity = Utils.getOutletsByCity(mActivity.mCitySpinner.selectedItem as String)
                            for (j in outletsByCity.indices) {
                                if (outletsByCity[j] == categoryResult.restIds[i]) {
                                    FenviZaApplication.placeSpinner = i
                                    FenviZaConstant.RestaurantID = categoryResult.restIds[i]
                                    mOutletPos = j
                                    FenviZaApplication.getInstance().setSharedPreferenceItem(FenviZaConstant.LAST_KNOWN_CITY, categoryResult.cities[i])
                                    Toast.makeText(mActivity, mActivity.resources.getString(R.string.outlet_selected), Toast.LENGTH_SHORT).show()
                                    // An outlet has been chosen, so a city dialog opened earlier
                                    // is closed.
                                    if (selectCityDialog.isShowing) {
                                        selectCityDialog.dismiss()
                                    }
                                    mActivity.setOutletSpinnerSelected(mOutletPos)
                                    break
                                }
                            }
                        }
                    }, 1000)
                    // Only the first outlet at the least distance is selected.
                    break
                }
            }
        }
    }

    private fun enableGps() {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // The check runs asynchronously, and its status reaches mResultCallbackFromSettings.
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(mResultCallbackFromSettings)
    }

    /**
     * A null location does nothing. Outlet selection runs first, then geocoding, whose result
     * arrives later on GeocoderHandler. Updates are then stopped, so one fix is handled per pass.
     */
    private fun getAddress(location: Location?) {
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            // Calculate distances
            calculateDistances(location)
            // Fetch Address
            val locationAddress = LocationAddress()
            // A Handler created with no arguments binds to the looper of the calling thread, so
            // handleMessage runs on that thread.
            locationAddress.getAddressFromLocation(latitude, longitude, mActivity, GeocoderHandler())
            stopLocationUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLocationObj(): Location? {
        var location: Location? = null
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
        }
        if (location == null) {
            startLocationUpdates()
        }
        return location
    }

    private fun initGoogleApiClient() {
        // Suspension and connection failure are ignored, so a dropped or failed connection is
        // retried only from onLocationChanged.
        googleApiClient = GoogleApiClient.Builder(mActivity).addApi(LocationServices.API).addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) {
                updateViews()
            }

            override fun onConnectionSuspended(i: Int) {
            }
        }).addOnConnectionFailedListener { }.build()
        googleApiClient.connect()
    }

    private fun showCitySelectionDialog() {
        // Returns when a non-empty last city is saved, or when a saved value is empty and the
        // dialog is already open. With nothing saved, show is called even if the dialog is already
        // showing.
        if (FenviZaApplication.getInstance().getSharedPreferenceItem(FenviZaConstant.LAST_KNOWN_CITY) != null) {
            val lastKnownCity = FenviZaApplication.getInstance().getSharedPreferenceItem(FenviZaConstant.LAST_KNOWN_CITY)
            if (lastKnownCity.length != 0 || selectCityDialog.isShowing) {
                return
            }
        }
        selectCityDialog.show()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // With no permission, or with the client not connected, nothing is requested and nothing
        // is retried here.
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else if (googleApiClient.isConnected) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this)
        }
    }

    private fun stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
    }

    /**
     * Visible HomeScreenFragment and MapFragment instances get the same location handed to
     * getAddress. With no location, or once toUpdateView is false, the city dialog path runs
     * instead.
     */
    private fun updateViews() {
        val location = getLocationObj()
        if (location != null && toUpdateView) {
            toUpdateView = false
            Toast.makeText(mActivity, mActivity.resources.getString(R.string.getting_location), Toast.LENGTH_SHORT).show()
            getAddress(location)
            var fragment: Fragment? = mActivity.supportFragmentManager.findFragmentByTag(FenviZaConstant.HOME_FRAGMENT_TAG)
            if (fragment is HomeScreenFragment && fragment.isVisible) {
                fragment.setCurrentLocation(location)
            }
            fragment = mActivity.supportFragmentManager.findFragmentByTag(FenviZaConstant.DIRECTION_FRAGMENT_TAG)
            if (fragment is MapFragment && fragment.isVisible) {
                fragment.onLocationRequestReceived(location)
            }
        } else {
            showCitySelectionDialog()
        }
    }

    fun checkForLocation() {
        val categoryResult = FenviZaApplication.getInstance().b2cCategoryResult
        // With no cities loaded there are no outlets to compare, so location is not checked at
        // all.
        if (categoryResult.cities == null || categoryResult.cities.size <= 0) {
            return
        }
        // This setting holds the enabled providers, so null or empty means no location provider is
        // on. That branch only asks for settings and does not call updateViews.
        val provider = Settings.Secure.getString(mActivity.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        if (provider == null || provider == "") {
            enableGps()
        } else {
            updateViews()
        }
    }

    override fun onLocationChanged(location: Location?) {
        // The fix passed in is not read. Each branch leads to a new connect, and the resulting
        // onConnected runs updateViews, which reads the last location again.
        if (!googleApiClient.isConnected && !googleApiClient.isConnecting) {
            // Api connection is failed earlier, retry.
            // to prevent race condition we are invoking connect() if we are not connected
            // because there is a possiblity of its connection being in progress.
            if (!googleApiClient.isConnected) {
                googleApiClient.connect()
            }
        } else {
            // Connected or connecting, reset connection & connect.
            googleApiClient.disconnect()
            googleApiClient.connect()
        }
    }

    private inner class GeocoderHandler : Handler() {
        /**
         * A what of 1 carries an Address under "addressObj", and a what of 0 means the lookup
         * failed. For 0 and any other code, null is forwarded. A result is delivered only if the
         * DeliveryAddressFragment is visible at that moment.
         */
        override fun handleMessage(message: Message) {
            val mResult: Address?
            when (message.what) {
                1 -> {
                    // On Success
                    val bundle = message.data
                    mResult = bundle.getSerializable("addressObj") as Address
                }
                0 -> {
                    // On Failure
                    mResult = null
                    Toast.makeText(mActivity, mActivity.resources.getString(R.string.unable_gps_loc), Toast.LENGTH_SHORT).show()
                }
                else -> mResult = null
            }
            val fragment = mActivity.supportFragmentManager.findFragmentByTag(FenviZaConstant.DELIVERY_ADDRESS_FRAGMENT)
            if (fragment is DeliveryAddressFragment && fragment.isVisible) {
                fragment.onAddressReceived(mResult)
            }
        }
    }
}
