/*
 * Stand-in for Google Play services location, which only works with the Play services app on the
 * device: just the members that LocationEnabler calls, handing on to Android's LocationManager.
 */
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status

interface LocationListener {
    fun onLocationChanged(location: Location?)
}

class LocationRequest {
    var priority = 0
    var interval = 0L
    var fastestInterval = 0L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        fun create() = LocationRequest()
    }
}

class LocationSettingsRequest {
    class Builder {
        /**
         * The request is dropped here, unlike Play services, which keeps it for the settings
         * check.
         */
        fun addLocationRequest(request: LocationRequest) = this

        fun build() = LocationSettingsRequest()
    }
}

class LocationSettingsResult(val status: Status)

object LocationSettingsStatusCodes {
    const val SUCCESS = 0
    const val RESOLUTION_REQUIRED = 6
    const val SETTINGS_CHANGE_UNAVAILABLE = 8502
}

@SuppressLint("MissingPermission")
object LocationServices {
    val API = Any()

    private fun manager(client: GoogleApiClient) = client.context.getSystemService(LocationManager::class.java)!!

    /** The enabled providers that make their own fixes. */
    private fun providers(client: GoogleApiClient) = manager(client).getProviders(true) - LocationManager.PASSIVE_PROVIDER

    object FusedLocationApi {
        /** Android's listener that hands each fix on to the listener asked for. */
        private val forwarders = HashMap<LocationListener, android.location.LocationListener>()

        fun getLastLocation(client: GoogleApiClient): Location? =
                providers(client).firstNotNullOfOrNull { manager(client).getLastKnownLocation(it) }

        fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, listener: LocationListener) {
            val forwarder = forwarders.getOrPut(listener) { android.location.LocationListener { listener.onLocationChanged(it) } }
            for (provider in providers(client)) {
                // Only interval reaches LocationManager; priority and fastestInterval are ignored
                // here, while Play services uses them to pick its sources.
                manager(client).requestLocationUpdates(provider, request.interval, 0f, forwarder, Looper.getMainLooper())
            }
        }

        fun removeLocationUpdates(client: GoogleApiClient, listener: LocationListener) {
            forwarders.remove(listener)?.let { manager(client).removeUpdates(it) }
        }
    }

    object SettingsApi {
        /**
         * The request is not weighed here: only whether any provider that makes its own fixes is
         * enabled decides the status.
         */
        fun checkLocationSettings(client: GoogleApiClient, request: LocationSettingsRequest) = PendingResult(LocationSettingsResult(Status(
                if (providers(client).isEmpty()) LocationSettingsStatusCodes.RESOLUTION_REQUIRED else LocationSettingsStatusCodes.SUCCESS)))
    }
}
