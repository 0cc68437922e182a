// Stand-in for AMap's search SDK (com.amap.api.services.geocoder): a forward-geocoding answer;
// the stand-in search never makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
