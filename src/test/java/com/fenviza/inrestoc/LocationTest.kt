/*
 * Robolectric tests of how the home screen picks an outlet from the device's position: a fix near
 * an outlet selects it, a far fix or none falls back to SelectCityDialog, and location turned off
 * leads to the settings screen and a recheck. Each test sets any fix before launch, then idles the
 * main looper until the location pass has acted.
 */
package com.fenviza.inrestoc

import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.fenviza.inrestoc.location.SelectCityDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LocationTest : HomeScreenTest() {

    /**
     * A getter, so each use reads the LocationManager of the current test's application.
     */
    private val locationManager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))

    private fun assertNearestOutletSelected(activity: HomeScreenActivity) {
        // RestaurantID leaves its default when an outlet is picked, so waiting on that waits for
        // the whole selection.
        idleUntil { FenviZaConstant.RestaurantID != FenviZaConstant.DefaultRestaurantID }
        assertEquals("583d3057039d5d6d7e5fc626", FenviZaConstant.RestaurantID)
        assertEquals("Bengaluru", activity.mCitySpinner.selectedItem)
        assertEquals("Koramangala", activity.requireViewById<Spinner>(R.id.outlet_spinner).selectedItem)
        assertEquals("Bengaluru", FenviZaApplication.getInstance().getSharedPreferenceItem(FenviZaConstant.LAST_KNOWN_CITY))
        assertEquals(activity.getString(R.string.outlet_selected), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fixNearAnOutletSelectsItsCityAndOutlet() {
        // A fix that the test data places nearest the Koramangala outlet in Bengaluru.
        fixAt(12.94, 77.62)
        assertNearestOutletSelected(launch())
    }

    @Test
    fun fixFarFromEveryOutletShowsNoServiceAndCityDialog() {
        // Far from every outlet: no_service is shown, the city dialog opens and RestaurantID keeps
        // its default.
        fixAt(28.61, 77.21)
        val activity = launch()
        idleUntil { ShadowToast.showedToast(activity.getString(R.string.no_service)) }

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_service)))
        assertTrue(ShadowDialog.getLatestDialog() is SelectCityDialog)
        assertEquals(FenviZaConstant.DefaultRestaurantID, FenviZaConstant.RestaurantID)
    }

    @Test
    fun withoutFixTheCityPickedInTheDialogIsSelected() {
        // No fix and no permission granted, so the city dialog is the only way to choose.
        val activity = launch()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as SelectCityDialog
        // The ListView is the single child of the dialog's content frame, as SelectCityDialog sets
        // it with setContentView.
        val cities = dialog.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView

        shadowOf(cities).performItemClick(1)

        assertEquals("Mumbai", activity.mCitySpinner.selectedItem)
        assertEquals("Bandra", activity.requireViewById<Spinner>(R.id.outlet_spinner).selectedItem)
        assertEquals("Mumbai", FenviZaApplication.getInstance().getSharedPreferenceItem(FenviZaConstant.LAST_KNOWN_CITY))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun locationOffAsksForSettingsAndChecksAgainOnItsResult() {
        fixAt(12.94, 77.62)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = launch()
        val requests = ArrayList<ShadowActivity.IntentForResult>()
        idleUntil {
            // nextStartedActivityForResult removes each intent it returns, so all are collected
            // until it gives null; the permission request from onCreate shows up here too.
            requests.addAll(generateSequence { shadowOf(activity).nextStartedActivityForResult })
            requests.any { it.requestCode == FenviZaConstant.REQ_CODE_GPS }
        }
        val request = requests.first { it.requestCode == FenviZaConstant.REQ_CODE_GPS }

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.action)
        assertTrue(requests.any { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS })
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Enabling the provider and then delivering the settings result makes onActivityResult
        // rerun the check, which must end as the near fix did.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertNearestOutletSelected(activity)
    }
}
