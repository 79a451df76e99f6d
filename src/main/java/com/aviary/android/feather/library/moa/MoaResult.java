/*
 * Holds the input and output bitmap or string for one Moa.applyActions call; execute makes that
 * call under this object's lock, and cancel clears the volatile active flag without locking.
 */
package com.aviary.android.feather.library.moa;

import android.graphics.Bitmap;

public class MoaResult
{
    public Bitmap inputBitmap;
    public String inputString;

    public Bitmap outputBitmap;

    public String outputString;

    public volatile int active = 1;
    
    public void cancel()
    {
        active = 0;
    }

    public synchronized void execute()
    {
        Moa.applyActions( this );
    }
}
