/*
 * Base for background work that takes a Context and Bundle and returns a Bundle; subclasses report
 * progress through requestUpdate, which passes a Bundle to the single registered listener and does
 * nothing when none is set.
 */
package com.aviary.android.feather.library.plugins;

import android.content.Context;
import android.os.Bundle;

public abstract class BackgroundRunnable implements Runnable
{

    abstract public Bundle run( Context context, Bundle data );

    protected OnUpdateListener mListener;

    public interface OnUpdateListener
    {
        void onUpdate( BackgroundRunnable r, Bundle object );
    }

    public void setOnUpdateListener( OnUpdateListener listener )
    {
        this.mListener = listener;
    }

    protected void requestUpdate( Bundle object )
    {
        if ( mListener != null )
        {
            mListener.onUpdate( this, object );
        }
    }
}
