package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.drawing.utility.PointUtil;

/**
 * Static hit-test helpers working on screen coordinates from a render pass; index results are
 * render-pass indices, and -1 means nothing was found.
 */
final class HitTestHelper {
    /**
     * Returns the nearest index strictly left of x, skipping NaN y values when checkingNaN is set.
     * calculatedIndex must already be a valid index, because it is read before any bounds check.
     */
    public static int findPreviousValidIndex(FloatValues xCoords, FloatValues yCoords, float x, int calculatedIndex, boolean checkingNaN) {
        int pointsCount = xCoords.size();

        // Fewer than two points cannot form a segment, so there is never a left neighbour.
        if (pointsCount < 2) {
            return -1;
        }

        // this is necessary because we might not have found the accurate index in all cases
        if (!(xCoords.get(calculatedIndex) < x)) {
            calculatedIndex--; // this value is at the same x as hit-test point or more - take the one on the left
        }

        // The decrement above can reach -1 when calculatedIndex was 0.
        if (calculatedIndex >= 0) {
            // check on NaN and if so take next valid point to the left
            float y = yCoords.get(calculatedIndex) ;

            boolean isNan = Float.isNaN(y);
            if (checkingNaN) {
                // The scan stops at index 0. If that is NaN too, isNan stays true and -1 is
                // returned. With checkingNaN off, a NaN candidate gives -1 instead of being
                // skipped.
                while (isNan && calculatedIndex > 0) {
                    calculatedIndex--;
                    y = yCoords.get(calculatedIndex) ;
                    isNan = Float.isNaN(y);
                }
            }

            return isNan ? -1 : calculatedIndex;
        } else {
            return -1;
        }
    }

    /**
     * Mirror of findPreviousValidIndex: the nearest index strictly right of x. calculatedIndex
     * must be a valid index.
     */
    public static int findNextValidIndex(FloatValues xCoords, FloatValues yCoords, float x, int calculatedIndex, boolean checkingNaN) {
        int pointsCount = xCoords.size();

        if (pointsCount < 2) {
            return -1;
        }

        // this is necessary because we might not have found the accurate index in all cases
        if (!(xCoords.get(calculatedIndex) > x)) {
            calculatedIndex++; // this value is at the same x as hit-test point or less - take the one on the right
        }

        // The increment above can reach pointsCount when calculatedIndex was the last index.
        if (calculatedIndex < pointsCount) {
            // check on NaN and if so take next valid point to the right
            float y = yCoords.get(calculatedIndex);

            boolean isNan = Float.isNaN(y);
            if (checkingNaN) {
                // Stops at the last index; a NaN there leaves isNan true and yields -1.
                while (isNan && calculatedIndex < pointsCount - 1) {
                    calculatedIndex++;
                    y = yCoords.get(calculatedIndex);
                    isNan = Float.isNaN(y);
                }
            }

            return isNan ? -1 : calculatedIndex;
        } else {
            return -1;
        }
    }

    public static boolean isPointWithinXRange(PointF point, IRenderableSeries series, ISeriesRenderPassData renderPassData) {
        double minX, maxX;

        // On a category axis data values are point indices, so 5 points give the range 0..4. An
        // empty series gives 0..-1 and never matches.
        if (renderPassData.getXCoordinateCalculator().isCategoryAxisCalculator()) {
            minX = 0;
            maxX = series.getDataSeries().getCount() - 1;
        } else {
            IRange xVisibleRange = series.getXRange();
            minX = xVisibleRange.getMinAsDouble();
            maxX = xVisibleRange.getMaxAsDouble();
        }

        double dataValue = renderPassData.getXCoordinateCalculator().getDataValue(point.x);

        // Both ends are inclusive.
        return minX <= dataValue && dataValue <= maxX;
    }

    public static int findNearestPointIndex(FloatValues xCoords, FloatValues yCoords, FloatValues pointTolerances, boolean isSorted, float x, float y, float tolerance) {
        int pointsCount = xCoords.size();
        int indexOfPoint = -1;
        if (pointsCount == 0) {
            return indexOfPoint;
        }

        // Zero tolerance means nearest by x alone; y and the per-point tolerances are ignored.
        if (tolerance == 0) {
            return SciListUtil.instance().findIndex(xCoords.getItemsArray(), 0, pointsCount, isSorted, x, SearchMode.Nearest);
        } else {
            float shortestDistance = Float.MAX_VALUE;
            // Defaults to the last index so an unsorted series is scanned in full; it is the
            // inclusive end of the window.
            int nearestPointIndex = pointsCount - 1;
            int firstPointIndex = 0;
            final float[] xCoordsValues = xCoords.getItemsArray();
            final float[] yCoordsValues = yCoords.getItemsArray();
            final float[] pointTolerancesValues = pointTolerances.getItemsArray();

            float maxTolerance;
            if (isSorted) {
                SciListUtil.ISciListUtilProvider sciListUtil = SciListUtil.instance();
                maxTolerance = sciListUtil.maximum(pointTolerancesValues, 0, pointTolerancesValues.length);
                // The window is widened by the largest per-point tolerance so that no point whose
                // own tolerance reaches x is skipped. For example, x=100, tolerance=5 and
                // maxTolerance=10 scan points with x from about 85 to 115.
                firstPointIndex = sciListUtil.findIndex(xCoordsValues, 0, pointsCount, true, x - tolerance - maxTolerance, SearchMode.RoundDown);
                nearestPointIndex = sciListUtil.findIndex(xCoordsValues, 0, pointsCount, true, x + tolerance + maxTolerance, SearchMode.RoundUp);
            }
            final float x2 = x;
            final float y2 = y;

            for (int i = firstPointIndex; i <= nearestPointIndex; i++) {
                float pointDistance = PointUtil.distance(x2, y2, xCoordsValues[i], yCoordsValues[i]);

                // tolerance only sizes the window; a hit needs a distance strictly below that
                // point's own tolerance, otherwise -1 stays.
                if (pointDistance < pointTolerancesValues[i]) {
                    if (pointDistance < shortestDistance) {
                        shortestDistance = pointDistance;
                        indexOfPoint = i;
                    }
                }
            }
            return indexOfPoint;
        }
    }

    protected static void setHitInfo(HitTestInfo hitTestInfo, float x, float y, float distance, XSeriesRenderPassData xSeriesRenderPassData, int seriesIndex) {
        // -1 means no point was found, so hitTestInfo is left unchanged. indices maps the
        // render-pass index back to the data-series index.
        if (seriesIndex != -1) {
            hitTestInfo.set(x, y, distance, xSeriesRenderPassData.indices.get(seriesIndex), seriesIndex);
        }
    }

    /**
     * With a nonzero tolerance this returns the closest point inside the x window even if it lies
     * beyond the tolerance; there is no distance cutoff.
     */
    protected static int findClosestIndex(FloatValues xValues, FloatValues yValues, boolean isSorted, float x, float y, float pointTolerance) {
        int count = xValues.size();
        int pointIndex = -1;
        if (count == 0) {
            return pointIndex;
        }

        if (pointTolerance == 0) {
            return SciListUtil.instance().findIndex(xValues.getItemsArray(), 0, count, isSorted, x, SearchMode.Nearest);
        } else {
            float shortestDistance = Float.MAX_VALUE;
            int nearestPointIndex = count - 1;
            int firstPointIndex = 0;
            float[] xCoordsValues =  xValues.getItemsArray();
            float[] yCoordsValues = yValues.getItemsArray();

            if (isSorted) {
                SciListUtil.ISciListUtilProvider sciListUtil = SciListUtil.instance();
                firstPointIndex = sciListUtil.findIndex(xCoordsValues, 0, count, true, x - pointTolerance, SearchMode.RoundDown);
                nearestPointIndex = sciListUtil.findIndex(xCoordsValues, 0, count, true, x + pointTolerance, SearchMode.RoundUp);
            }

            for (int i = firstPointIndex; i <= nearestPointIndex; i++) {
                // Manhattan distance: dx=3, dy=4 gives 7.
                float pointDistance = Math.abs(xCoordsValues[i] - x) + Math.abs(yCoordsValues[i] - y);
                if (pointDistance < shortestDistance) {
                    shortestDistance = pointDistance;
                    pointIndex = i;
                }
            }

            return pointIndex;
        }
    }

    /**
     * y1 is the touch y and y2 is one baseline shared by all points. Each point is treated as a
     * vertical segment from its y down or up to y2.
     */
    protected static int findClosestIndexToLine(FloatValues xValues, FloatValues yValues, float y2, boolean isSorted, float x, float y1, float pointTolerance) {
        int count = xValues.size();
        int pointIndex = -1;
        if (count == 0) {
            return pointIndex;
        }

        if (pointTolerance == 0) {
            return SciListUtil.instance().findIndex(xValues.getItemsArray(), 0, count, isSorted, x, SearchMode.Nearest);
        } else {
            float shortestDistance = Float.MAX_VALUE;
            int nearestPointIndex = count - 1;
            int firstPointIndex = 0;
            final float[] xCoordsValues =  xValues.getItemsArray();
            final float[] yCoordsValues = yValues.getItemsArray();

            if (isSorted) {
                SciListUtil.ISciListUtilProvider sciListUtil = SciListUtil.instance();
                firstPointIndex = sciListUtil.findIndex(xCoordsValues, 0, count, true, x - pointTolerance, SearchMode.RoundDown);
                nearestPointIndex = sciListUtil.findIndex(xCoordsValues, 0, count, true, x + pointTolerance, SearchMode.RoundUp);
            }

            float xValue;
            float yValue;
            final float y = y1;
            for (int i = firstPointIndex; i <= nearestPointIndex; i++) {
                xValue = xCoordsValues[i];
                yValue = yCoordsValues[i];

                float pointDistance = PointUtil.distanceFromLine(x, y, xValue, yValue, xValue, y2);
                if (pointDistance < shortestDistance) {
                    shortestDistance = pointDistance;
                    pointIndex = i;
                }
            }

            return pointIndex;
        }
    }

    /**
     * Like findClosestIndexToLine, but each point's segment ends at its own y2Values entry.
     */
    protected static int findClosestIndexToSegment(FloatValues xValues, FloatValues yValues, FloatValues y2Values, boolean areSorted, float x, float y, float pointTolerance) {
        int count = xValues.size();
        int pointIndex = -1;
        if (count == 0) {
            return pointIndex;
        }

        if (pointTolerance == 0) {
            return SciListUtil.instance().findIndex(xValues.getItemsArray(), 0, count, areSorted, x, SearchMode.Nearest);
        } else {
            float shortestDistance = Float.MAX_VALUE;
            int nearestPointIndex = count - 1;
            int firstPointIndex = 0;

            final float[] xCoordsValues = xValues.getItemsArray();
            final float[] yCoordsValues = yValues.getItemsArray();
            final float[] y2CoordsValues = y2Values.getItemsArray();

            if (areSorted) {
                SciListUtil.ISciListUtilProvider sciListUtil = SciListUtil.instance();
                firstPointIndex = sciListUtil.findIndex(xCoordsValues, 0, count, true, x - pointTolerance, SearchMode.RoundDown);
                nearestPointIndex = sciListUtil.findIndex(xCoordsValues, 0, count, true, x + pointTolerance, SearchMode.RoundUp);
            }

            float xValue;
            float yValue;
            for (int i = firstPointIndex; i <= nearestPointIndex; i++) {
                xValue = xCoordsValues[i];
                yValue = yCoordsValues[i];

                float pointDistance = PointUtil.distanceFromLine(x, y, xValue, yValue, xValue, y2CoordsValues[i]);
                if (pointDistance < shortestDistance) {
                    shortestDistance = pointDistance;
                    pointIndex = i;
                }
            }

            return pointIndex;
        }
    }

    public static float interpolateLinear(float x, float x1, float y1, float x2, float y2) {
        // x1=0, y1=10, x2=10, y2=30 and x=5 give 20. Equal x1 and x2 make the float division yield
        // infinity or NaN rather than throw.
        return y1 + (y2 - y1) * (x - x1) / (x2 - x1);
    }

    public static boolean isXWithinTolerance(HitTestInfo info, XSeriesRenderPassData renderPassData, float tolerance) {
        final float dx = info.hitTestPoint.x - renderPassData.xCoords.get(info.pointSeriesIndex);

        // Strict: a touch exactly at the tolerance is outside. pointSeriesIndex must index
        // xCoords.
        return Math.abs(dx) < tolerance;
    }

    /**
     * Determines that the given touch point is within the bounds of the box drawn at the given coordinates
     *
     * @param info           the {@link HitTestInfo} struct describing touch x,y coords together with index of the point in series
     * @param renderPassData Contains the x,y coordinates and a reference to the actual datasource (IDataSeries) being rendered
     * @param boxWidth       The width of the box
     * @param boxHeight      The y coordinate of the box edge opposite to the data point
     */
    public static void hitTestBox(HitTestInfo info, XyRenderPassData renderPassData, float boxWidth, float boxHeight) {
        // Get the x,y coordinate of the point that has been hit-tested.
        final float hx = info.hitTestPoint.x;
        // These are screen coordinates, in the same space as xCoords and yCoords.
        final float hy = info.hitTestPoint.y;

        // Get the x,y coordinate of the nearest data point (passed into this func)
        // Remember the index stores the index of the series pdata so use this as it is accurate and was determined by finding the nearest point by nearestPointIndex

        final float x = renderPassData.xCoords.get(info.pointSeriesIndex);
        final float y = renderPassData.yCoords.get(info.pointSeriesIndex);

        final float boxHalfW = boxWidth / 2.f;

        // boxHeight is a y coordinate, not a height. The two y bounds are ordered so the smaller
        // one is passed first.
        if (boxHeight > y) {
            info.isHit = PointUtil.isInBounds(hx, hy, x - boxHalfW, y, x + boxHalfW, boxHeight);
        } else {
            info.isHit = PointUtil.isInBounds(hx, hy, x - boxHalfW, boxHeight, x + boxHalfW, y);
        }

        // Here isWithinDataBounds means the touch x is strictly within half the box width of the
        // point.
        info.isWithinDataBounds = isXWithinTolerance(info, renderPassData, boxHalfW);
    }

    /**
     * Determines that the given touch point is within the bounds of the line subject
     * <p/>
     * Finds the point before and after, interpolates Y between them and determines if the touch point lies between that Y and the given bound
     *
     * @param info           the {@link HitTestInfo} struct describing touch x,y coords together with index of the point in series
     * @param renderPassData Contains the x,y coordinates and a reference to the actual datasource (IDataSeries) being rendered
     * @param tolerance      The y coordinate which bounds the hit area together with the line.
     * @param checkNaN       Value indicating whether interpolation should take into account NaNs
     */
    public static void hitTestLineSegment(HitTestInfo info, XyRenderPassData renderPassData, IRenderableSeries rSeries, boolean checkNaN, boolean isVerticalChart, float tolerance) {
        final float x = info.hitTestPoint.x;

        final FloatValues xCoords = renderPassData.xCoords;
        final FloatValues yCoords = renderPassData.yCoords;
        final int pointSeriesIndex = info.pointSeriesIndex;

        // Both neighbours must exist. If either is -1, info is left unchanged and keeps any
        // earlier isHit value.
        int previousValidIndex = findPreviousValidIndex(xCoords, yCoords, x, pointSeriesIndex, checkNaN);
        int nextValidIndex = findNextValidIndex(xCoords, yCoords, x, pointSeriesIndex, checkNaN);

        if ((previousValidIndex >= 0 && nextValidIndex >= 0)) {
            float y = info.hitTestPoint.y;
            float xi0 = xCoords.get(previousValidIndex);
            float yi0 = yCoords.get(previousValidIndex);
            float xi1 = xCoords.get(nextValidIndex);
            float yi1 = yCoords.get(nextValidIndex);

            // Vertical charts use the left neighbour's y as it is, without interpolating.
            if (isVerticalChart) {
                if (yi0 < tolerance) {
                    info.isHit = y >= yi0 && y <= tolerance;
                } else {
                    info.isHit = y >= tolerance && y <= yi0;
                }
            } else {
                float hitTestPointY = interpolateLinear(x, xi0, yi0, xi1, yi1);

                if (hitTestPointY < tolerance) {
                    info.isHit = y >= hitTestPointY && y <= tolerance;
                } else {
                    info.isHit = y >= tolerance && y <= hitTestPointY;
                }
            }

            info.isWithinDataBounds = isPointWithinXRange(info.hitTestPoint, rSeries, renderPassData);
        }
    }
}
