/*
 * Home subclass with no members of its own, so it behaves as Home.
 */
package info.obreren.yycamera;

public class YYHome extends Home {
}
