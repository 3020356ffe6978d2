/*
 * Declares an interface with no members, so implementers owe no methods.
 */
package com.fenviza.inrestoc.homescreen

interface HomeScreenInteractor
