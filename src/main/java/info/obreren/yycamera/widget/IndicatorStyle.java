/*
 * Indicator styles with fixed integer codes; fromValue turns a code back into its style, or null
 * when no style matches.
 */
package info.obreren.yycamera.widget;

public enum IndicatorStyle {
	None(0),
	Triangle(1),
	Underline(2);
	
	public final int value;
	IndicatorStyle(int value) {
		this.value = value;
	}
	
	public static IndicatorStyle fromValue(int value) {
		for (IndicatorStyle res : IndicatorStyle.values()) {
			if (res.value == value)
				return res;
		}
		return null;
	}
}
