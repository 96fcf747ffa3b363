// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): request parameters.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public Builder setHeight(int height) { return this; }
        public Builder setWidth(int width) { return this; }
        public RequestParameters build() { return new RequestParameters(); }
    }
}
