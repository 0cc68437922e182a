/*
 * Has no fields or methods, and nothing here refers to it.
 */
package com.ps.recycling2c.ads.strategy;

public class STMainBannerAdsStrategy {
}
