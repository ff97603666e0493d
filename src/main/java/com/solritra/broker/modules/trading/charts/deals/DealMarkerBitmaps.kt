/*
 * Renders four deal finish markers, win or fail for call and put, from a layout into bitmaps and
 * keeps them for reuse. The getters return null until load runs. Each later load recycles the
 * previous bitmaps before rendering new ones, so references handed out earlier become unusable.
 */
package com.solritra.broker.modules.trading.charts.deals

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solritra.broker.data.types.DealBase.Trend
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R

abstract class DealMarkerBitmaps {
    private var callWinBitmap: Bitmap? = null
    private fun recycleBitmaps() {
        // Before the first load the list holds nulls, which the safe call skips.
        val list = listOf(callFailBitmap, callWinBitmap, putFailBitmap, putWinBitmap)
        for (bitmap in list) {
            bitmap?.recycle()
        }
    }

    private var callFailBitmap: Bitmap? = null
    private var putWinBitmap: Bitmap? = null
    private var putFailBitmap: Bitmap? = null

    fun getCallFailBitmap() = callFailBitmap
    fun getCallWinBitmap() = callWinBitmap
    fun getPutFailBitmap() = putFailBitmap
    fun getPutWinBitmap() = putWinBitmap

    fun load(context: Context) {
        recycleBitmaps()
        callWinBitmap = renderMarker(context, Trend.call, true)
        callFailBitmap = renderMarker(context, Trend.call, false)
        putWinBitmap = renderMarker(context, Trend.put, true)
        putFailBitmap = renderMarker(context, Trend.put, false)
    }

    private fun renderMarker(context: Context, trend: Trend, isWin: Boolean): Bitmap {
        val layout = RelativeLayout(context)
        // Inflating with the RelativeLayout as parent lets the inflated view take its layout
        // parameters from that parent.
        LayoutInflater.from(context).inflate(R.layout.view_chart_deal_finish_point, layout, true)
        val pointView = layout.findViewById<ImageView>(R.id.point)
        pointView.setColorFilter(ViewUtils.getColor(context, colorFor(isWin)))
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.layoutParams = layoutParams
        // UNSPECIFIED specs let the layout size itself to its content, and that size becomes the
        // bitmap's dimensions.
        layout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)

        var bitmap = Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        layout.draw(canvas)

        // Put markers are the call image rotated 180 degrees into a new bitmap, so win and fail
        // markers differ only in tint.
        if (trend == Trend.put) {
            val matrix = Matrix()
            matrix.postRotate(180f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    private fun colorFor(isWin: Boolean) = if (isWin) R.color.chartDealWinTrendColor else R.color.chartDealFailTrendColor

}
