/*
 * Fragment with an order button and a catering button; each opens a Dialog whose content comes
 * from OrderForLaterDialog, which reports back through IOrderForLater to set the order-time label.
 */
package com.fenviza.inrestoc.ordertypeselector.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenviza.inrestoc.R
import com.fenviza.inrestoc.preorder.OrderForLaterDialog
import java.text.DateFormat
import java.util.Date

/**
 * Lets the user choose an ordinary or a catering order, then when to have it, and shows that time.
 */
class ChooseDeliveryBaseUI : Fragment(), IOrderForLater {

    lateinit var mOrderTime: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.choose_delivery, container, false)
        mOrderTime = view.requireViewById(R.id.order_time)
        view.requireViewById<View>(R.id.order).setOnClickListener { openOrderForLater(false) }
        view.requireViewById<View>(R.id.catering).setOnClickListener { openOrderForLater(true) }
        return view
    }

    private fun openOrderForLater(catering: Boolean) {
        // Static and set before the dialog is built, so it holds the last kind chosen for the
        // whole process.
        isCatering = catering
        val dialog = Dialog(requireContext())
        dialog.setContentView(OrderForLaterDialog(requireContext(), this, dialog).inflate())
        dialog.show()
    }

    override fun onOrderNowSelected() {
        mOrderTime.setText(R.string.order_now)
    }

    override fun onConfirmClicked(date: Date) {
        // Medium date and short time in the default locale; OrderForLaterTest formats its expected
        // text the same way.
        mOrderTime.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date)
    }

    companion object {
        @JvmField
        var isCatering = false
    }
}
