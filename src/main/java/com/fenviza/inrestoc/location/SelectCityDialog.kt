/*
 * Dialog listing the outlets' cities in a plain ListView; a tap records the choice and updates
 * HomeScreenActivity's spinners.
 */
package com.fenviza.inrestoc.location

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.fenviza.inrestoc.FenviZaApplication
import com.fenviza.inrestoc.R
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.fenviza.inrestoc.util.Utils

/**
 * Lists the outlets' cities; the one picked is selected on the home screen and kept as the last
 * known city.
 */
class SelectCityDialog(private val mActivity: HomeScreenActivity) : Dialog(mActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.select_city)
        // Same list and order as the city spinner's adapter, so a list position is also a spinner
        // position.
        val cities = Utils.getCities()
        val listView = ListView(context)
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, cities)
        listView.setOnItemClickListener { _, _, position, _ ->
            FenviZaApplication.citySpinnerPosition = position
            FenviZaApplication.getInstance().setSharedPreferenceItem(FenviZaConstant.LAST_KNOWN_CITY, cities[position])
            mActivity.setCitySpinnerSelected()
            dismiss()
        }
        setContentView(listView)
    }
}
