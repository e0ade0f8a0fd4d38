package com.draverio.framecal;

import android.content.Context;

/**
 * The store of saved functions: kept like History, in a file of its own.
 */
class Persist extends History
{
    Persist(Context context)
    {
        super(context, "function.dat");
    }
}
