/*
 * Plain stand-in for the Baidu face SDK's token service (Baidu's cloud, a licensed service that
 * can't be had here): the access-token request is always refused, so face features stay locked.
 */
package com.baidu.idl.face.platform.ui.service;

import android.content.Context;

public class APIService {

    private static volatile APIService instance;
    private Context context;

    private APIService() {
    }

    public static APIService getInstance() {
        if (instance == null) {
            synchronized (APIService.class) {
                if (instance == null) {
                    instance = new APIService();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The token service refuses the API key: no licence is held here. */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, final String ak,
                                        final String sk) {
        listener.onError(new FaceException("AccessToken request refused: no licence for this key"));
    }
}
