package com.draverio.framecal;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Calculator settings: digit grouping and answer form, stored as strings in the default
 * preferences that FrameActivity re-reads on return.
 */
public class CalculatorPrefSettingActivity extends PreferenceActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.calculator_pref);
    }
}
