package com.baidu.idl.face.platform.ui.service;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 人脸服务：用 API Key / Secret Key 换取 access token
 */
public class APIService {

    private static final String ACCESS_TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final int TIMEOUT_MILLIS = 10 * 1000;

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

    /**
     * Asks the token service on a background thread (client-credentials grant) and reports the
     * token, or the failure, to the listener on that thread.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, final String ak,
                                        final String sk) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onResult(requestAccessToken(ak, sk));
                } catch (FaceException e) {
                    listener.onError(e);
                }
            }
        }, "APIService").start();
    }

    private AccessToken requestAccessToken(String ak, String sk) throws FaceException {
        String url = Uri.parse(ACCESS_TOKEN_URL).buildUpon()
                .appendQueryParameter("grant_type", "client_credentials")
                .appendQueryParameter("client_id", ak)
                .appendQueryParameter("client_secret", sk)
                .build().toString();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            JSONObject json = new JSONObject(read(in));
            String token = json.optString("access_token", null);
            if (token == null) {
                throw new FaceException("AccessToken request failed: " + json.optString("error_description",
                        json.optString("error", "HTTP " + code)));
            }
            return new AccessToken(token);
        } catch (IOException | JSONException e) {
            throw new FaceException("AccessToken request failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "{}";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
