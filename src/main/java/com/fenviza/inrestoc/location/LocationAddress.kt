/*
 * Turns coordinates into the app's Address by asking the platform Geocoder on a new thread and
 * posting the outcome to the caller's Handler.
 */
package com.fenviza.inrestoc.location

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.fenviza.inrestoc.deliveryaddress.data.Address
import java.io.IOException

class LocationAddress {

    /**
     * Geocodes off the main thread, then sends what=1 with the Address under "addressObj", or what=0
     * when there is none.
     */
    fun getAddressFromLocation(latitude: Double, longitude: Double, context: Context, handler: Handler) {
        Thread {
            // The message starts as what=0, so no match or an IOException still sends one,
            // carrying no data.
            val message = Message.obtain(handler, 0)
            try {
                val addresses = Geocoder(context).getFromLocation(latitude, longitude, 1)
                if (!addresses.isNullOrEmpty()) {
                    val bundle = Bundle()
                    // Only one match is asked for; its first address line becomes the street and
                    // its locality the city.
                    bundle.putSerializable("addressObj", Address(addresses[0].getAddressLine(0), addresses[0].locality))
                    message.what = 1
                    message.data = bundle
                }
            } catch (e: IOException) {
                Log.e("LocationAddress", "Unable to connect to the geocoder", e)
            }
            message.sendToTarget()
        }.start()
    }
}
