/*
 * Two visibility levels, each carrying a fixed int value that does not depend on declaration
 * order.
 */
package info.obreren.yycamera.media;

public enum Visibility {
	Private(0),
	Public(1);
	
	public final int value;
	
	private Visibility(int i) {
		this.value = i;
	}
}
