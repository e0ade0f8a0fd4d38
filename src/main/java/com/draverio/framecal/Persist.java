package com.draverio.framecal;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The store of saved functions, kept in a file of its own in the app's files directory. It is
 * loaded when created; load() reads the file again into the same Function object, so references
 * to function stay current, and save() writes it back.
 */
class Persist
{
    private static final String FILE_NAME = "function.dat";
    private static final String LOG_TAG = "Persist";

    private final Context mContext;

    Function function = new Function();

    Persist(Context context)
    {
        this.mContext = context;
        load();
    }

    void load()
    {
        try
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(
                    mContext.openFileInput(FILE_NAME), 8192));
            try
            {
                Function loaded = new Function(in);
                function.clear();
                function.mEntries.addAll(loaded.mEntries);
            }
            finally
            {
                in.close();
            }
        }
        catch (FileNotFoundException e)
        {
            // Nothing saved yet: the list stays as it is.
        }
        catch (IOException e)
        {
            Log.w(LOG_TAG, "function store: " + e);
        }
    }

    void save()
    {
        try
        {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                    mContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE), 8192));
            try
            {
                function.write(out);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            Log.w(LOG_TAG, "function store: " + e);
        }
    }
}
