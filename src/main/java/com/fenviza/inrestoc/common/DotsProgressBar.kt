/*
 * Custom view that draws evenly spaced grey dots and darkens one in turn, redrawing itself every
 * 300 ms.
 */
package com.fenviza.inrestoc.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots; the marked one moves along every 300 ms while the bar shows.
 */
class DotsProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var mDotsCount = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDotsCount(count: Int) {
        mDotsCount = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // maxOf keeps the modulus at least 1 when there are no dots; with 3 dots at 1000 ms
        // uptime, 1000 / 300 = 3 and 3 % 3 marks dot 0.
        val marked = SystemClock.uptimeMillis() / 300 % maxOf(mDotsCount, 1)
        val radius = height / 4f
        for (i in 0 until mDotsCount) {
            mPaint.color = if (i.toLong() == marked) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(width / 2f + (i - (mDotsCount - 1) / 2f) * radius * 3, height / 2f, radius, mPaint)
        }
        // Each draw schedules the next, so the animation runs as long as the view keeps being
        // drawn.
        postInvalidateDelayed(300)
    }
}
