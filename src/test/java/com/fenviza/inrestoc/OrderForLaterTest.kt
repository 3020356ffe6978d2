/*
 * Robolectric tests of ordering for later: from the home screen they open the order dialog, pick
 * dates and times through the platform pickers, and check the time label, the order time shown on
 * ChooseDeliveryBaseUI and the toasts for refused times. The slots come from the local server's
 * test data.
 */
package com.fenviza.inrestoc

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.ordertypeselector.view.ChooseDeliveryBaseUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.DateFormat
import java.util.Calendar

class OrderForLaterTest : HomeScreenTest() {

    private lateinit var chooser: ChooseDeliveryBaseUI
    private lateinit var dialog: Dialog

    /** From the home screen, opens the order dialog for the kind of order (R.id.order or R.id.catering). */
    private fun open(kind: Int, serverUp: Boolean = true) {
        val activity = launch()
        // Cities in the spinner mean the server's answers are in, so the server can then be
        // stopped and only the slot fetch fails.
        idleUntil { activity.mCitySpinner.count > 0 }
        if (!serverUp) server.stop(0)
        click(activity, R.string.order)
        chooser = activity.supportFragmentManager.findFragmentByTag(FenviZaConstant.DELIVERY_FRAGMENT) as ChooseDeliveryBaseUI
        chooser.requireView().requireViewById<View>(kind).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // Hidden progress dots are taken as the slot fetch having answered.
        idleUntil { dialog.requireViewById<View>(R.id.dotsProgressBar).visibility == View.GONE }
    }

    private fun tap(id: Int) = dialog.requireViewById<View>(id).performClick()

    /** Opens "order for later" and picks the same weekday next week. */
    private fun orderForNextWeek(): Calendar {
        open(R.id.order)
        tap(R.id.order_for_later)
        val date = Calendar.getInstance()
        // Seven days on keeps the weekday and puts the date in the future.
        date.add(Calendar.DATE, 7)
        pickDate(date)
        return date
    }

    private fun pickDate(date: Calendar) {
        tap(R.id.dateselection)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog handle the picked date before the next step reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickTime(hour: Int, minute: Int) {
        tap(R.id.timeselection)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val timeLabel get() = dialog.requireViewById<TextView>(R.id.timeview).text.toString()

    @Test
    fun timeInsideTheSlotsIsConfirmedAndShown() {
        val date = orderForNextWeek()
        pickTime(12, 30)
        // 12:30 falls inside that weekday's slots in the test data, and the label shows it in
        // 12-hour form.
        assertEquals("12:30 PM", timeLabel)

        tap(R.id.confirm)
        date.set(Calendar.HOUR_OF_DAY, 12)
        date.set(Calendar.MINUTE, 30)
        assertFalse(dialog.isShowing)
        // The date keeps the current seconds, but the short time style leaves them out, so the
        // text matches what onConfirmClicked writes.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date.time), chooser.mOrderTime.text)
    }

    @Test
    fun todayPickedAfterALateTimeStaysToday() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the app's "today" reads Android's clock
        val friday = orderForNextWeek()
        // Moves to the Friday of that week and picks 23:30 on it before switching the date to
        // today.
        friday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
        pickDate(friday)
        pickTime(23, 30)
        pickDate(Calendar.getInstance())
        // Midnight today is already past, so the toast shows the date stayed today after the late
        // time.
        pickTime(0, 0)

        assertEquals(chooser.getString(R.string.selected_past_time), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun orderNowClosesAndIsShown() {
        open(R.id.order)
        tap(R.id.order_now)

        assertFalse(dialog.isShowing)
        assertEquals(chooser.getString(R.string.order_now), chooser.mOrderTime.text)
    }

    @Test
    fun timeOutsideTheSlotsIsRefusedAndConfirmWaitsForATime() {
        orderForNextWeek()
        // 16:30 lies outside the slots: the opening-hours message is shown, the label stays empty,
        // and confirm then asks for a time while the dialog stays open.
        pickTime(16, 30)

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Restaurant is open between  from 1"))
        assertEquals("", timeLabel)
        tap(R.id.confirm)
        assertEquals(chooser.getString(R.string.select_order_time), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun cateringRefusesATimeUnderThreeDaysAhead() {
        open(R.id.catering)
        tap(R.id.order_for_later)
        // Without a date picked, midnight is refused with the three-day catering message, and
        // catering hides order_now.
        pickTime(0, 0)

        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.order_now).visibility)
        assertEquals("Place your orders atleast 3 DAYS prior to delivery.", ShadowToast.getTextOfLatestToast())
        assertEquals("", timeLabel)
    }

    @Test
    fun serverDownShowsCouldNotConnectAndCloses() {
        // The server stops after the home screen's data is in, so the slot fetch fails:
        // could_not_connect is shown and the dialog closes.
        open(R.id.order, serverUp = false)

        assertEquals(chooser.getString(R.string.could_not_connect), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }
}
