/*
 * Empty class with no members; it does not extend BaseAdsStrategy.
 */
package com.ps.recycling2c.ads.strategy;

public class InmobiMainBannerAdsStrategy {
}
