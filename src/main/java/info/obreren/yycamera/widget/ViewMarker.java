/*
 * Empty marker interface; it declares no methods.
 */
package info.obreren.yycamera.widget;

interface ViewMarker {

}
