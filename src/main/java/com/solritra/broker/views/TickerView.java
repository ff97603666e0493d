/*
 * Compound view that pairs a value text with a title text, inflated from a fixed layout. Both
 * texts can come from XML attributes, and setValue shows a number padded to two digits.
 */
package com.solritra.broker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.Styleable;
import com.solritra.tournaments.R;

public class TickerView extends LinearLayout {

	@BindView(R.id.value)
	TextView mValue;

	@BindView(R.id.ticker_title)
	TextView mText;

	public TickerView(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public TickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs,0,0);
	}

	public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr,0);
	}

	public TickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflated into this view before binding, because ButterKnife looks up the two text views
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.view_ticker_view,this, true);
        ButterKnife.bind(this);
		// Views built from code have no attributes, so both texts stay as the layout defines them.
		if (attrs != null) {
			TypedArray a =
					context.obtainStyledAttributes(attrs, Styleable.TickerView, defStyleAttr, defStyleRes);

			if (a != null) {
				try {
                    mValue.setText(a.getString(R.styleable.TickerView_tickerValue));
                    mText.setText(a.getString(R.styleable.TickerView_tickerTitle));
				} finally {
					a.recycle();
				}
			}
		}
	}

	/**
	 * Pads to at least two digits: 5 shows "05" and 123 shows "123".
	 */
	public void setValue(long value) {
		this.mValue.setText(String.format("%02d", value));
	}
}
