/*
 * Deprecated empty class that declares nothing and has no behaviour.
 */
package com.ps.recycling2c.ads.strategy;

@Deprecated
public class InmobiFullScreenAdsStrategy  {
}
