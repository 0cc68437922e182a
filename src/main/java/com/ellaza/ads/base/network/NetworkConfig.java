/*
 * Plain mutable holder for the server host and a timeout in milliseconds.
 */
package com.ellaza.ads.base.network;

/**
 * Where the ad server is and how long to wait for it.
 */
public class NetworkConfig {
    public String host;
    public int timeoutMs;
}
