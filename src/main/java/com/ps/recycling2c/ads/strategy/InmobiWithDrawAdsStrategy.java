/*
 * Declares no members and is not a BaseAdsStrategy, so no chain can hold it.
 */
package com.ps.recycling2c.ads.strategy;

public class InmobiWithDrawAdsStrategy {
}
