// Stands in for the content SDK's in-app browser: a screen with a web view loading the url.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.storage.AppContext;

public class DPBrowserActivity extends Activity {
    public static void start(String url) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPBrowserActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView keeps its default settings, so pages load with JavaScript off.
        WebView web = new WebView(this);
        setContentView(web);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
