package com.fenviza.inrestoc.common

/**
 * The restaurant group's outlets, indexed in step: outlet i is restIds[i] in cities[i] at
 * locality[i], placed at location[i] = [lat, lng]. distances[i] is filled from the device's location.
 */
class B2CCategoryResult {
    val restIds = ArrayList<String>()
    val cities = ArrayList<String>()
    val locality = ArrayList<String>()
    val location = ArrayList<DoubleArray>()
    var distances = ArrayList<Float>()
}
