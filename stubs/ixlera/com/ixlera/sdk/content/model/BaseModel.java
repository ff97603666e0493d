// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.model.BaseModel (not served by any registry).
package com.ixlera.sdk.content.model;

/**
 * Common base of the API models a content widget can show (recommendations, promotions).
 */
public abstract class BaseModel {
}
