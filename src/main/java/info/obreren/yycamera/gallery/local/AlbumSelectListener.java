/*
 * Handles a choice in the mapping dialog for the album at a fixed grid position. Unless the
 * read-only entry was picked, it clears the user data for that album under the "baidu_baopan"
 * source, sends a sync start, and inserts a local album for the chosen path when albumNames lacks
 * it. Every choice then closes the mapping dialog and opens the album.
 */
package info.obreren.yycamera.gallery.local;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.gallery.MappingAdapter;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.utils.AlbumSync;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.List;

/**
* 弹出对话框点击某一选项时事件处理监听器
*
*/
class AlbumSelectListener implements AdapterView.OnItemClickListener {
    final BaiduGalleryFragment owner;
    /**
     * Adapter position of the album the dialog was opened for, fixed when the listener is built.
     */
    private final int position;
    /**
     * A chosen path already in this list gets no new local album row.
     */
    private final List albumNames;

    AlbumSelectListener(BaiduGalleryFragment owner, int position, List albumNames) {
        this.owner = owner;
        this.position = position;
        this.albumNames = albumNames;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        String selectedPath = ((MappingAdapter) adapterView.getAdapter()).getItemAt(i);
        AlbumItem item = (AlbumItem) owner.adapter.getItemAt(position);

        // 检查是否选择了“只读”选项
        if (!TextUtils.equals(selectedPath, owner.getString(StringIds.gallery_manager_mapping_album_read_only))) {

            AppUtils.clearUserData(this.owner.manager, "baidu_baopan", item.getDirectory(), selectedPath);

            AlbumSync.sendSyncStart(this.owner.manager, "baidu_baopan", item.getDirectory());

            LogUtils.logError(BaiduGalleryFragment.TAG9, " " + albumNames.size());
            if(!albumNames.contains(selectedPath)) {
                // The label is rewritten by swapping the album directory for the chosen path, e.g.
                // label "/a/b/x.jpg", directory "/a/b" and choice "/c" give "/c/x.jpg";
                // String.replace swaps every occurrence.
                AlbumDb.insertLocalAlbum(this.owner.manager, selectedPath, item.getLabel().replace(item.getDirectory(), selectedPath), item.getPhotoCount(), null);
            }
        }

        if (owner.mappingDialog != null) {
            owner.mappingDialog.dismiss();
        }
        // The album is opened even when the read-only entry was chosen.
        owner.openAlbum(item);

    }
}
