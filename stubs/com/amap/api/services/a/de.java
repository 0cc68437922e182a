// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// de: an HTTP POST.
package com.amap.api.services.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class de {

    private final int connectTimeout;
    private final int readTimeout;
    private final Proxy proxy;
    private final boolean force;

    /**
     * @param force fetch from the server, past any cache
     */
    public de(int connectTimeout, int readTimeout, Proxy proxy, boolean force) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.proxy = proxy;
        this.force = force;
    }

    /**
     * Posts the body and returns the answer; an HTTP error status or I/O failure is a be.
     */
    public di a(String url, Map<String, String> headers, byte[] body) throws be {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setUseCaches(!force);
            connection.setDoOutput(body != null);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new be("http error " + code);
            }
            di response = new di();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                response.a = out.toByteArray();
            }
            response.b = connection.getHeaderFields();
            return response;
        } catch (IOException e) {
            throw new be("IO error: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
