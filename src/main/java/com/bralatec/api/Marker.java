/*
 * Empty final serializable class with no members, so it carries no state.
 */
package com.bralatec.api;

public final class Marker implements java.io.Serializable {
}
