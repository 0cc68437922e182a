// Stand-in for the Baidu Mobads SDK (com.baidu.mobads / com.baidu.mobad.feeds), which no registry serves: feed request parameters.
package com.baidu.mobad.feeds;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
