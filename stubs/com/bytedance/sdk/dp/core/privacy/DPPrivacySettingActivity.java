// Stands in for the content SDK's privacy settings screen: a switch for personal recommendation.
package com.bytedance.sdk.dp.core.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.storage.AppContext;

public class DPPrivacySettingActivity extends Activity {
    public static void start() {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPPrivacySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("个性化推荐");
        setContentView(text);
    }
}
