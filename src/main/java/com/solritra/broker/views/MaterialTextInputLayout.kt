/*
 * Paints a custom background drawable behind a TextInputLayout and removes the EditText's own
 * background. The drawable defaults to a resource, and the inputBackground style attribute can
 * replace it. onLayout sizes the drawable to end below the EditText, and draw paints it before the
 * superclass content. Attaching to a window sets the layout's top and side padding and the
 * EditText's bottom padding.
 */
package com.solritra.broker.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.solritra.broker.Styleables
import com.solritra.tournaments.R
import com.google.android.material.textfield.TextInputLayout

class MaterialTextInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    deffAttrStyle: Int = 0
) : TextInputLayout(context, attributeSet, deffAttrStyle) {

    private val sidePadding = resources.getDimensionPixelOffset(R.dimen.margin_s)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.margin_xs)

    private var backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rectangle_cornered_space_light)!!

    init {
        if (attributeSet != null) {
            readStyleAttributes(attributeSet, deffAttrStyle)
        }
    }

    private fun readStyleAttributes(attributeSet: AttributeSet, deffAttrStyle: Int) {
        val array = context.obtainStyledAttributes(attributeSet, Styleables.MaterialTextInputLayout, deffAttrStyle, 0)
        try {
            array?.run {
                // The inputBackground attribute overrides the default background. When it is
                // absent, the default drawable is kept.
                getDrawable(R.styleable.MaterialTextInputLayout_inputBackground)?.let {
                    backgroundDrawable = it
                }
            }
        } finally {
            array?.recycle()
        }
    }


    override fun draw(canvas: Canvas) {
        // Painted before super so the text, label and other children appear on top of it.
        backgroundDrawable.draw(canvas)
        super.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only the top and side padding change; the existing bottom padding is kept.
        setPaddingRelative(sidePadding, verticalPadding, sidePadding, paddingBottom)

        editText?.background = null
        editText?.setPadding(editText!!.paddingLeft, editText!!.paddingTop, editText!!.paddingRight, sidePadding)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // The height is the EditText's bottom plus its bottom padding. When there is no EditText,
        // it falls back to the layout's full height.
        val height = editText?.let { editText -> editText.bottom + editText.paddingBottom } ?: height
        backgroundDrawable.setBounds(0, 0, width, height)
    }
}
