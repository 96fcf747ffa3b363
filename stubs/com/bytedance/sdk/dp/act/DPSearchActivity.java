// Stands in for the content SDK's search screen: shows the searched words.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

import app.storage.AppContext;

public class DPSearchActivity extends Activity {
    /**
     * Only words reaches the screen; every other argument is ignored.
     */
    public static void start(String origin, String component, String enterFrom, long groupId, String words, String groupType,
                             String scene, String category, String sceneType, String componentType, Map<String, Object> extras) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPSearchActivity.class);
        intent.putExtra("words", words);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("words"));
        setContentView(text);
    }
}
