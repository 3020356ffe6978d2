/*
 * Launches the home screen, waits for the city spinner to fill, then checks the categories,
 * ratings, cities and coordinates stored on the application and the spinner's entries.
 */
package com.fenviza.inrestoc

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : HomeScreenTest() {

    @Test
    fun startStoresServerDataAndListsItsCities() {
        val activity = launch()
        idleUntil { activity.mCitySpinner.count > 0 }

        val application = FenviZaApplication.getInstance()
        assertEquals(listOf("Starters", "Biryani", "Desserts"), application.categoryResult.names)
        assertEquals(listOf(4.2, 4.6, 3.9), application.categoryResult.ratings)
        assertEquals(listOf("Bengaluru", "Bengaluru", "Mumbai"), application.b2cCategoryResult.cities)
        // A delta of 0.0 asks for an exact match on the third entry's first coordinate.
        assertEquals(19.0596, application.b2cCategoryResult.location[2][0], 0.0)
        val spinner = activity.mCitySpinner
        // Three cities with Bengaluru twice give two entries: the repeat is dropped and first-seen
        // order kept.
        assertEquals(listOf("Bengaluru", "Mumbai"), List(spinner.count) { spinner.getItemAtPosition(it) })
    }
}
