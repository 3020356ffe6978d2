package com.fenviza.inrestoc.fragments

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The directions screen. It shows where the device is; drawing a map is not part of this app.
 */
class MapFragment : Fragment() {

    private lateinit var mLocationView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            TextView(inflater.context).also { mLocationView = it }

    fun onLocationRequestReceived(location: Location) {
        mLocationView.text = "${location.latitude}, ${location.longitude}"
    }
}
