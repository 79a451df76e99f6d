package com.aviary.android.feather.library.filters;

/**
 * The Interface IFilter.
 */
public interface IFilter {
}
