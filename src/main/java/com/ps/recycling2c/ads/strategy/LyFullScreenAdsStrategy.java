/*
 * Empty class; since it is not a BaseAdsStrategy, getAdsStrategy cannot return it.
 */
package com.ps.recycling2c.ads.strategy;

public class LyFullScreenAdsStrategy{
}
