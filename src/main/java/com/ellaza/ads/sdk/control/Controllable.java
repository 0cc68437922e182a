/*
 * Marker interface with no methods; SdkController extends it.
 */
package com.ellaza.ads.sdk.control;

public interface Controllable {
}
