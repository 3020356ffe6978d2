/*
 * Stand-in for Google Play services' client, which only works with the Play services app on the
 * device: just the members that LocationEnabler calls. connect() reports onConnected on the main
 * thread; results are delivered there too.
 */
package com.google.android.gms.common.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings

class GoogleApiClient private constructor(val context: Context, private val callbacks: List<ConnectionCallbacks>) {

    var isConnected = false
        private set
    var isConnecting = false
        private set

    fun connect() {
        isConnecting = true
        Handler(Looper.getMainLooper()).post {
            isConnecting = false
            isConnected = true
            callbacks.forEach { it.onConnected(null) }
        }
    }

    fun disconnect() {
        isConnected = false
    }

    interface ConnectionCallbacks {
        fun onConnected(bundle: Bundle?)
        fun onConnectionSuspended(i: Int)
    }

    fun interface OnConnectionFailedListener {
        fun onConnectionFailed()
    }

    class Builder(private val context: Context) {
        private val callbacks = ArrayList<ConnectionCallbacks>()

        fun addApi(api: Any) = this

        fun addConnectionCallbacks(callbacks: ConnectionCallbacks) = apply { this.callbacks.add(callbacks) }

        fun addOnConnectionFailedListener(listener: OnConnectionFailedListener) = this

        fun build() = GoogleApiClient(context, callbacks)
    }
}

interface ResultCallback<R> {
    fun onResult(result: R)
}

class PendingResult<R>(private val result: R) {
    fun setResultCallback(callback: ResultCallback<R>) {
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }
}

class Status(val statusCode: Int) {
    /** Opens the system's location settings; the activity gets requestCode back. */
    fun startResolutionForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }
}
