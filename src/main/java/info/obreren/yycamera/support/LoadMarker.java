package info.obreren.yycamera.support;

/**
 * Declares no methods; it only tags the types that implement it.
 */
interface LoadMarker {
}
