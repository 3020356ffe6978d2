/*
 * Builds a street field and a city field in code and fills them when a geocoded Address is handed
 * in.
 */
package com.fenviza.inrestoc.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.fenviza.inrestoc.deliveryaddress.data.Address

/**
 * The delivery address form; the address of the device's location fills it in.
 */
class DeliveryAddressFragment : Fragment() {

    lateinit var mStreet: EditText
    lateinit var mCity: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mStreet = EditText(inflater.context)
        mCity = EditText(inflater.context)
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(mStreet)
        layout.addView(mCity)
        return layout
    }

    /**
     * Must come after onCreateView, where the lateinit fields are bound; a null address leaves the
     * fields as they are, and a null street or city clears that field.
     */
    fun onAddressReceived(address: Address?) {
        if (address != null) {
            mStreet.setText(address.street)
            mCity.setText(address.city)
        }
    }
}
