/*
 * A FrameLayout button that inflates a text view and a circular progress indicator and switches
 * between showing one or the other. showProgress hides the text, shows the spinner and turns off
 * clicking, and hideProgress reverses all three. Construction reads the text, text appearance and
 * spinner color from attributes, and every path through it ends with the progress hidden. Each
 * method looks up its child by id on every call.
 */
package com.solritra.broker.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.solritra.broker.Styleables
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import com.github.rahatarmanahmed.cpv.CircularProgressView

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Button_Yellow
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        initAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    fun setText(text: String) {
        val progressText: TextView = findViewById(ViewIds.progressText)
        progressText.text = text
    }

    fun setTextColor(color: Int) {
        val progressText: TextView = findViewById(ViewIds.progressText)
        progressText.setTextColor(color)
    }

    fun setTextSize(sizeInSp: Float) {
        // The textSize property interprets the value as sp.
        findViewById<TextView>(ViewIds.progressText).textSize = sizeInSp
    }

    fun showProgress() {
        val progress: CircularProgressView = findViewById(ViewIds.progress)
        progress.visibility = View.VISIBLE
        // Touches do not register as clicks while the spinner is showing.
        isClickable = false

        val progressText: TextView = findViewById(ViewIds.progressText)
        progressText.visibility = View.GONE
    }

    fun hideProgress() {
        val progress: CircularProgressView = findViewById(ViewIds.progress)
        progress.visibility = View.GONE
        isClickable = true

        val progressText: TextView = findViewById(ViewIds.progressText)
        progressText.visibility = View.VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Forwards the enabled state so the text's state-dependent colors follow the button.
        val progressText: TextView = findViewById(ViewIds.progressText)
        progressText.isEnabled = enabled
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Inflated first because every later lookup by id depends on these children, which are
        // attached directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_progress_button, this, true)

        if (attrs == null) {
            hideProgress()
            return
        }

        val array = context.obtainStyledAttributes(attrs, Styleables.ProgressButton, defStyle, defStyleRes)

        if (array == null) {
            hideProgress()
            return
        }

        try {
            val progressText: TextView = findViewById(ViewIds.progressText)
            progressText.text = array.getString(R.styleable.ProgressButton_progressButtonText)

            applyTextAppearance(context, attrs, defStyle, defStyleRes)
            val progressBar: CircularProgressView = findViewById(ViewIds.progress)
            // The spinner color defaults to the text's current color, which already reflects the
            // text appearance applied just above, so the order of these steps matters.
            progressBar.setColor(array.getColor(R.styleable.ProgressButton_progressColor, findViewById<TextView>(ViewIds.progressText).currentTextColor))
        } finally {
            array.recycle()
        }
        hideProgress()
    }

    private fun applyTextAppearance(context: Context, attrs: AttributeSet, defStyle: Int, textAppearanceStyle: Int) {
        val textAppearanceAttrs = intArrayOf(android.R.attr.textAppearance)
        context.theme.obtainStyledAttributes(attrs, textAppearanceAttrs, defStyle, textAppearanceStyle).run {
            // -1 marks an absent textAppearance attribute, in which case the text keeps its
            // current style.
            val textAppearance = getResourceId(0, -1)
            if (textAppearance != -1) {
                TextViewCompat.setTextAppearance(findViewById<TextView>(ViewIds.progressText), textAppearance)
            }
            recycle()
        }
    }
}
