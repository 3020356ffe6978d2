/*
 * Callbacks for a time chooser: order now, or a confirmed date and time.
 */
package com.fenviza.inrestoc.ordertypeselector.view

import java.util.Date

interface IOrderForLater {
    fun onOrderNowSelected()
    fun onConfirmClicked(date: Date)
}
