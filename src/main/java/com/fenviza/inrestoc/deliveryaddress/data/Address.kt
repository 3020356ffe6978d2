/*
 * Street line and city of a place, Serializable so it can travel in a Bundle.
 */
package com.fenviza.inrestoc.deliveryaddress.data

import java.io.Serializable

class Address(val street: String?, val city: String?) : Serializable
