/*
 * Callback through which HttpExecutor hands a failed request's VolleyError to the requester, on
 * the main thread.
 */
package com.ellaza.ads.base.http;

import com.ellaza.ads.base.http.error.VolleyError;

public interface ErrorListener {
    void onErrorResponse(VolleyError error);
}
