package com.ellaza.ads.client.feedlist;

/**
 * A rendered feed ad handed to the client.
 */
public interface ADView {
}
