/*
 * Checks how the home screen reacts when requests fail: a 401 shows "Please login again", opens
 * LoginActivity and finishes the screen, while a 500 leaves the screen open with no toast. A port
 * with nothing listening gives the could-not-connect toast. answerWith replaces the server in use
 * with a local HttpServer that returns one fixed status, and points serverURL at it, so it has to
 * run before launch().
 */
package com.fenviza.inrestoc

import android.os.Looper
import com.fenviza.inrestoc.common.FenviZaConstant
import com.fenviza.inrestoc.login.LoginActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket

class ServerErrorTest : HomeScreenTest() {

    /** Points the app at a server that answers every request with status. */
    private fun answerWith(status: Int) {
        // Port 0 binds any free port; the port actually taken is read back from address below.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") {
            // The length 2 is the byte count of the "{}" body written next, so the two must change
            // together.
            it.sendResponseHeaders(status, 2)
            it.responseBody.write("{}".toByteArray())
            it.close()
        }
        failing.start()
        // The old server is stopped and server now refers to the failing one, so any later stop of
        // server stops it.
        server.stop(0)
        server = failing
        FenviZaConstant.serverURL = "http://127.0.0.1:" + failing.address.port
    }

    @Test
    fun unauthorisedSendsToLoginAndServerErrorLeavesHome() {
        answerWith(401)
        val activity = launch()
        idleUntil { activity.isFinishing }

        assertEquals("Please login again", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        answerWith(500)
        // Clearing the toasts and logs here keeps those from the 401 run from counting in the
        // checks below.
        ShadowToast.reset()
        ShadowLog.clear()
        val stays = launch()
        idleUntil { ShadowLog.getLogsForTag("Volley").size >= 2 }
        // Waiting and then draining the main looper lets any toast or finish that is posted after
        // the Volley log lines run before the asserts.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(stays.isFinishing)
    }

    @Test
    fun closedPortShowsCouldNotConnect() {
        // The socket binds a free port and is closed at once, so nothing listens there and the
        // connection is refused.
        FenviZaConstant.serverURL = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        launch()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(FenviZaApplication.getInstance().getString(R.string.could_not_connect), ShadowToast.getTextOfLatestToast())
    }
}
