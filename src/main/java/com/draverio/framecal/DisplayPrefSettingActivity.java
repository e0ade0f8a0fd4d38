package com.draverio.framecal;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Display settings: text size and the three text colours, stored as strings in the default
 * preferences that FrameActivity re-reads on return.
 */
public class DisplayPrefSettingActivity extends PreferenceActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.display_pref);
    }
}
