/*
 * Declares a single dispose() method for objects that can be disposed.
 */
package com.aviary.android.feather.library.utils;

public interface IDisposable {

    void dispose();
}
