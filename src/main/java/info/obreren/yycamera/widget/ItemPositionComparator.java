/*
 * Sorts ItemInfo objects by ascending index. Arguments of any other type throw ClassCastException.
 */
package info.obreren.yycamera.widget;

import java.util.Comparator;

class ItemPositionComparator implements Comparator {

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareItems((ItemInfo) obj1, (ItemInfo) obj2);
	}

	public int compareItems(ItemInfo item1, ItemInfo item2) {
		return item1.index - item2.index;
	}
}
