/*
 * Turns the server's JSON answers into the menu and outlet holders; both parsers throw
 * JSONException when an expected key or array element is missing.
 */
package com.fenviza.inrestoc.common

import org.json.JSONArray
import org.json.JSONObject

object FenviZaJSONParser {

    fun parseCategoryResult(json: String): CategoryResult {
        val result = JSONObject(json)
        val ratings = result.getJSONArray(FenviZaConstant.CTG_RATING)
        // Each list is as long as its own array, so the holder's index-in-step rule holds only
        // when the server sends arrays of equal length.
        return CategoryResult(strings(result.getJSONArray(FenviZaConstant.CTG_NAME)),
                strings(result.getJSONArray(FenviZaConstant.CUISINE)),
                List(ratings.length()) { ratings.getDouble(it) })
    }

    fun parseB2CconfigResults(json: String): B2CCategoryResult {
        val result = B2CCategoryResult()
        val restos = JSONObject(json).getJSONArray(FenviZaConstant.RESTOS)
        // One outlet per array element, added to all four lists in the same pass so index i stays
        // aligned; distances is left empty here.
        for (i in 0 until restos.length()) {
            val resto = restos.getJSONObject(i)
            val location = resto.getJSONArray(FenviZaConstant.LOCATION)
            result.restIds.add(resto.getString(FenviZaConstant.REST_ID))
            result.cities.add(resto.getString(FenviZaConstant.REST_CITY))
            result.locality.add(resto.getString(FenviZaConstant.LOCALITY))
            result.location.add(doubleArrayOf(location.getDouble(0), location.getDouble(1)))
        }
        return result
    }

    private fun strings(array: JSONArray) = List(array.length()) { array.getString(it) }
}
