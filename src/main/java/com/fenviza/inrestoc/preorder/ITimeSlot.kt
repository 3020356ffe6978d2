package com.fenviza.inrestoc.preorder

/** A day's opening hours. */
interface ITimeSlot
