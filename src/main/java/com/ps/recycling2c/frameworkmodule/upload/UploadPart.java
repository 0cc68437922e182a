/*
 * One multipart form field: a name and a value, plus an optional RequestBody. UploadRequest sends
 * a plain text field when the body is null. With a body, it sends a part that uses value as the
 * file name. Parts with an empty name are skipped.
 */
package com.ps.recycling2c.frameworkmodule.upload;

import okhttp3.RequestBody;

public class UploadPart {
    private String name;
    private String value;
    private RequestBody body;

    public UploadPart(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public UploadPart(String name, String value, RequestBody body) {
        this.name = name;
        this.value = value;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}
