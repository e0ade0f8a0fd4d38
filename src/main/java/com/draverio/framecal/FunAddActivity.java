package com.draverio.framecal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Imports saved functions. FrameActivity starts it for a VIEW intent with the file's path in the
 * extra filePath; the file holds functions as Function.write writes them. Each is added to the
 * store and the store is saved; a file that cannot be read adds nothing.
 */
public class FunAddActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Persist persist = new Persist(this);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(
                    new FileInputStream(getIntent().getStringExtra("filePath")), 8192));
            try {
                for (FunctionEntry entry : new Function(in).mEntries) {
                    persist.function.enter(entry.getName(), entry.getScript(), entry.getDescript());
                }
                persist.save();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w("FunAddActivity", "import: " + e);
        }
        finish();
    }
}
