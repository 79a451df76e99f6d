/*
 * Final class with no members, so it declares nothing to use.
 */
package info.obreren.yycamera;

public final class ResourceIdHolder {
}
