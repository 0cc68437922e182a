package com.ellaza.ads.sdk.control;

/**
 * An ad placement a controller switches on and off.
 */
public class ControlUnit {
}
