/*
 * Abstract root type for the deal state that item states wrap.
 */
package com.solritra.broker.dealitem

abstract class DealState
