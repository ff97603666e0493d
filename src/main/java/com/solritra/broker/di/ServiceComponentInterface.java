/*
 * Adds no members; it only exposes AppComponent under this type.
 */
package com.solritra.broker.di;

public interface ServiceComponentInterface extends AppComponent {
}
