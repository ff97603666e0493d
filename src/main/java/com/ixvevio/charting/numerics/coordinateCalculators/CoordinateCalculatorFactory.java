/*
 * Builds the coordinate calculator for an axis from its AxisParams and its visible min and max, as
 * a linear, category or logarithmic calculator. The linear and logarithmic builders pick a flipped
 * class when exactly one of isXAxis and flipCoordinates is true and the plain class otherwise, and
 * pass both flags on unchanged either way.
 */
package com.ixvevio.charting.numerics.coordinateCalculators;

import com.ixvevio.charting.visuals.axes.AxisParams;

public final class CoordinateCalculatorFactory {

    public static ICoordinateCalculator create(final AxisParams axisParams, final double min, final double max) {
        final boolean isXAxis = axisParams.isXAxis;
        final boolean flipCoordinates = axisParams.flipCoordinates;
        // XOR: an unflipped X axis or a flipped non-X axis gets the flipped class, while a flipped
        // X axis or an unflipped non-X axis gets the plain one.
        if (isXAxis ^ flipCoordinates) {
            return new FlippedDoubleCoordinateCalculator(axisParams.viewportDimension, min, max, isXAxis,
                    axisParams.isHorizontalAxis, flipCoordinates, axisParams.offset);
        }
        return new DoubleCoordinateCalculator(axisParams.viewportDimension, min, max, isXAxis,
                axisParams.isHorizontalAxis, flipCoordinates, axisParams.offset);
    }

    public static ICoordinateCalculator createCategoryCalculator(final AxisParams axisParams,
                                                                 final double min, final double max) {
        // Category calculators take no X-axis or flip flag, so a single class covers every case.
        return new CategoryCoordinateCalculator(axisParams.viewportDimension, min, max,
                axisParams.isHorizontalAxis, axisParams.offset);
    }

    public static ICoordinateCalculator createLogarithmicCalculator(final AxisParams axisParams,
                                                                    final double min, final double max,
                                                                    final double logarithmBase) {
        final boolean isXAxis = axisParams.isXAxis;
        final boolean flipCoordinates = axisParams.flipCoordinates;
        if (isXAxis ^ flipCoordinates) {
            return new FlippedLogarithmicCoordinateCalculator(axisParams.viewportDimension,
                    min, max, logarithmBase, isXAxis, axisParams.isHorizontalAxis, flipCoordinates, axisParams.offset);
        }

        return new LogarithmicCoordinateCalculator(axisParams.viewportDimension, min, max, logarithmBase, isXAxis,
                axisParams.isHorizontalAxis, flipCoordinates, axisParams.offset);
    }
}
