package com.fenviza.inrestoc

import android.os.Looper
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.fragments.HomeScreenActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    fun launch(): HomeScreenActivity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()

    /** Runs the main looper and its clock, where Volley and background threads deliver, until done() holds. */
    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
