package com.fenviza.inrestoc

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import restaurant.RestaurantServer
import java.io.File
import java.time.Duration

/**
 * Runs the app from its launcher activity against the server replacement on stubs/data.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HomeScreenTest {

    lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = RestaurantServer.start(File("stubs/data"), 0)
        FenviZaConstant.serverURL = "http://127.0.0.1:" + server.address.port
        FenviZaConstant.RestaurantID = FenviZaConstant.DefaultRestaurantID
        FenviZaApplication.citySpinnerPosition = 0
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /** The server's answers come once the screen shows, as they do on a device. */
    fun launch(): HomeScreenActivity {
        val queue = FenviZaApplication.getInstance().requestQueue
        queue.stop()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        queue.start()
        return activity
    }

    /** Gives the app the location permission and the device a fix there. */
    fun fixAt(latitude: Double, longitude: Double) {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    fun click(activity: Activity, text: Int) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT)
        found[0].performClick()
    }

    /** Runs the main looper and its clock, where Volley and background threads deliver, until done() holds. */
    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
