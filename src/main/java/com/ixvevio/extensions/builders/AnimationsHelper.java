/*
 * Builds Android ValueAnimators that drive a chart series transformation over time. Each public
 * factory picks a scale, sweep or X/Y translate transformation and delegates to createAnimator.
 * createAnimator feeds each animated float into the transformation and invalidates the series. A
 * listener adds the transformation to the series when the animation starts and removes it when it
 * ends or is cancelled.
 */
package com.ixvevio.extensions.builders;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.visuals.animations.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.animations.ScaleRenderPassDataTransformation;
import com.ixvevio.charting.visuals.animations.SweepRenderPassDataTransformation;
import com.ixvevio.charting.visuals.animations.TranslateRenderPassDataTransformation;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;

public class AnimationsHelper
{
	public static Animator createScaleAnimator(XyRenderableSeriesBase renderableSeries, long duration, long startDelay, float... values)
	{
		return createAnimator(renderableSeries, new ScaleRenderPassDataTransformation(), duration, startDelay, values);
	}

	public static Animator createSweepAnimator(XyRenderableSeriesBase renderableSeries, long duration, long startDelay, float... values)
	{
		return createAnimator(renderableSeries, new SweepRenderPassDataTransformation(), duration, startDelay, values);
	}

	public static Animator createTranslateXAnimator(XyRenderableSeriesBase renderableSeries, float offset, long duration, long startDelay, float... values)
	{
		// The offset is handed to the transformation together with the axis. The animated values
		// then drive that transformation.
		return createAnimator(renderableSeries, new TranslateRenderPassDataTransformation(Direction2D.XDirection, offset), duration, startDelay, values);
	}

	public static Animator createTranslateYAnimator(XyRenderableSeriesBase renderableSeries, float offset, long duration, long startDelay,float... values)
	{
		return createAnimator(renderableSeries, new TranslateRenderPassDataTransformation(Direction2D.YDirection, offset), duration, startDelay, values);
	}

	/**
	 * values must hold at least one element, because values[0] is read when the animation starts.
	 * Duration and delay are in milliseconds, as for any ValueAnimator. For example,
	 * createScaleAnimator(series, 500, 100, 0f, 1f) waits 100 ms and then moves the scale value
	 * from 0 to 1 over 500 ms.
	 */
	public static Animator createAnimator(final IRenderableSeries renderableSeries, final IRenderPassDataTransformation transformation, long duration, long startDelay, final float... values)
	{
		final ValueAnimator animator = ValueAnimator.ofFloat(values);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				final float animatedValue = (Float) animation.getAnimatedValue();
				transformation.setCurrentValue(animatedValue);
				// Each value change triggers a redraw, so the series shows the new transformation
				// state on the next frame.
				renderableSeries.invalidateElement();
			}
		});

		animator.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				// The transformation joins the series only once the animation starts, so a created
				// but unstarted animator leaves the series unaffected.
				renderableSeries.getTransformationCollection().add(transformation);
				transformation.onAnimationStart(values[0]);
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// End and cancel share this cleanup, so the transformation does not stay on the
				// series after the animator stops.
				detachTransformation();
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
				detachTransformation();
			}

			private void detachTransformation()
			{
				transformation.onAnimationEnd();
				renderableSeries.getTransformationCollection().remove(transformation);
			}
		});

		animator.setDuration(duration);
		animator.setStartDelay(startDelay);
		// A linear interpolator makes the value advance evenly with time: halfway through a 0 to 1
		// run it is 0.5.
		animator.setInterpolator(new LinearInterpolator());

		return animator;
	}

}
