package com.fenviza.inrestoc.fragments

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The home screen's fragment; it shows the device's location once it is known.
 */
class HomeScreenFragment : Fragment() {

    private lateinit var mLocationView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            TextView(inflater.context).also { mLocationView = it }

    fun setCurrentLocation(location: Location) {
        mLocationView.text = "${location.latitude}, ${location.longitude}"
    }
}
