/*
 * Places a small circular progress spinner on the chart and moves it to each timestamp and value
 * it receives as a viewport listener.
 */
package com.solritra.broker.modules.trading.charts.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.trading.charts.ViewportListener;
import com.ixvevio.charting.visuals.annotations.CustomAnnotation;
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

public class LoadingAnnotation extends CustomAnnotation implements ViewportListener {
	public LoadingAnnotation(final Context context) {
		this(context, null);
	}

	@Override
	public void onViewportChanged(final double timestamp, double value, final boolean visible) {
		setX1(timestamp);
		setY1(value);
	}

	public LoadingAnnotation(final Context context, AttributeSet attrs) {
		super(context, attrs);

		setContentView(new ProgressIndicator(context, attrs));
		setHorizontalAnchorPoint(HorizontalAnchorPoint.Center);
		setVerticalAnchorPoint(VerticalAnchorPoint.Center);
	}

	private static class ProgressIndicator extends ProgressBar {
		/**
		 * 20 dp converted to pixels, used for both the width and the height.
		 */
		private final int sizePx;

		public ProgressIndicator(final Context context, final AttributeSet attrs) {
			super(context, attrs);

			sizePx = (int) ViewUtils.dpToPx(20.f);
			setLayoutParams(new CanvasLayout.LayoutParams(sizePx, sizePx));
		}
	}
}
