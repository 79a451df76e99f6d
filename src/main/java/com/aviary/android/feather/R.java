package com.aviary.android.feather;

public final class R
{
    
}
