/*
 * Empty interface with no members, so implementing it adds no behaviour.
 */
package com.solritra.broker.modules.v2.trading.assets;

public interface AssetsMarker {
}
