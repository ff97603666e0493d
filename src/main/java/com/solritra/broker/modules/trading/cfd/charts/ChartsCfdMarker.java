/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package com.solritra.broker.modules.trading.cfd.charts;

public interface ChartsCfdMarker {
}
