/*
 * Supplies a title string; each implementation decides the text.
 */
package com.solritra.broker.modules.support;

public interface SupportTitleProvider {

  String getTitle();

}
