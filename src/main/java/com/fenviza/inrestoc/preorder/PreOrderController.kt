/*
 * Asks the server for a restaurant's slots on the shared Volley queue, rebuilds timeSlot from the
 * answer, then tells the OrderForLaterDialog whether the fetch worked.
 */
package com.fenviza.inrestoc.preorder

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.fenviza.inrestoc.FenviZaApplication
import com.fenviza.inrestoc.common.FenviZaConstant
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Fetches the restaurant's week of order slots: under TIMINGS, each weekday's name holds its
 * ["HH:mm", "HH:mm"] ranges.
 */
class PreOrderController(context: Context, private val mDialog: OrderForLaterDialog) {

    /** Seven days, Sunday first, as Calendar.DAY_OF_WEEK - 1 indexes them. */
    val timeSlot = ArrayList<OrderTimeSlot>()

    fun getDeliverySlotsFromServer() {
        val url = FenviZaConstant.serverURL + "/timeslots/" + FenviZaConstant.RestaurantID
        FenviZaApplication.getInstance().requestQueue.add(JsonObjectRequest(Request.Method.GET, url, null, { response ->
            val timings = response.getJSONObject(FenviZaConstant.TIMINGS)
            // Hours and minutes only, so each parsed Date carries that time on the epoch day in
            // the default time zone.
            val format = SimpleDateFormat("HH:mm", Locale.US)
            // Indexes 1 to 7 hold Sunday to Saturday in US English, the same numbers as
            // Calendar.SUNDAY to Calendar.SATURDAY, and are the keys looked up in TIMINGS.
            val weekdays = DateFormatSymbols(Locale.US).weekdays
            // Cleared first, so a repeated fetch replaces the week instead of appending to it.
            timeSlot.clear()
            for (day in 1..7) {
                val slot = OrderTimeSlot(weekdays[day])
                slot.setDayOfWeek(day)
                // A day missing from TIMINGS gives null and zero ranges, but its slot is still
                // added, so a parsed answer yields seven entries.
                val ranges = timings.optJSONArray(weekdays[day])
                for (i in 0 until (ranges?.length() ?: 0)) {
                    slot.addFromTime(format.parse(ranges!!.getJSONArray(i).getString(0)))
                    slot.addToTime(format.parse(ranges.getJSONArray(i).getString(1)))
                }
                timeSlot.add(slot)
            }
            mDialog.onSlotsFetched(true)
        }, { mDialog.onSlotsFetched(false) }))
    }
}
