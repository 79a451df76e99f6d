package info.obreren.yycamera.widget;

/**
 * 页面信息（ItemPositionComparator 按 index 排序）
 */
class ItemInfo {

	int index;
}
