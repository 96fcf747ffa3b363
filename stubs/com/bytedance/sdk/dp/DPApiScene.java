// Stand-in for the content SDK's public API: DPApiScene, the scene of an API-params request.
package com.bytedance.sdk.dp;

public enum DPApiScene {
    DEFAULT("default"),
    WINDOW("window"),
    API_STREAM("api_stream");

    private final String scene;

    DPApiScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
