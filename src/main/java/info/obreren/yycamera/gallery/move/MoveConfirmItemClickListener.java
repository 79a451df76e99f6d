/*
 * Handles a tap on an album row in any page of the move dialog. It records the album's name, path
 * and storage type in the shared MoveConfirmPagerAdapter and moves the single highlight to the
 * tapped row.
 */
package info.obreren.yycamera.gallery.move;

import android.view.View;
import android.widget.AdapterView;

class MoveConfirmItemClickListener implements AdapterView.OnItemClickListener {
	
	final MoveConfirmPagerAdapter outer;
	
	MoveConfirmItemClickListener(MoveConfirmPagerAdapter ad) {
		outer = ad;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		MoveConfirmListAdapter adapter = (MoveConfirmListAdapter) parent
				.getAdapter();
		outer.selectedItem = adapter.getRawItem(position);
		outer.selectedPath = adapter.getItemPath(position);
		outer.selectedType = adapter.getItemType(position); // 专辑所在的存储类型（本地、云盘等）
		
		// currentAdapter is null until the first tap. Afterwards it is the list that held the
		// previous selection, possibly on another tab.
		if (outer.currentAdapter != null) {
			outer.currentAdapter.clearSelection();
		}
		
		// 只能同时选中一个专辑
		adapter.setSelectedPosition(position);
		if (outer.currentAdapter != null) {
			outer.currentAdapter.notifyDataSetInvalidated();
		}
		adapter.notifyDataSetInvalidated();
		// Remembered so the next tap, on this page or another, can clear this highlight.
		outer.currentAdapter = adapter;
	}
}
