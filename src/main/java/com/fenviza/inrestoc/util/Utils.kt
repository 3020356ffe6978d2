package com.fenviza.inrestoc.util

import com.fenviza.inrestoc.FenviZaApplication

object Utils {

    /** The cities of the outlets, each once, in the order the city spinner shows them. */
    fun getCities(): List<String> = FenviZaApplication.getInstance().b2cCategoryResult.cities.distinct()

    fun getCityPosition(city: String) = getCities().indexOf(city)

    /** The restIds of the city's outlets, in the order the outlet spinner shows them. */
    fun getOutletsByCity(city: String): List<String> {
        val result = FenviZaApplication.getInstance().b2cCategoryResult
        return result.restIds.filterIndexed { i, _ -> result.cities[i] == city }
    }
}
