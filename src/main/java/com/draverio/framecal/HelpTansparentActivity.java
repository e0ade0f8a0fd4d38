package com.draverio.framecal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The help overlay shown over the main screen on the very first launch: how to switch panels
 * and that keys have a long-press action. A tap closes it.
 */
public class HelpTansparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_transparent);
        findViewById(R.id.helpSlideText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
