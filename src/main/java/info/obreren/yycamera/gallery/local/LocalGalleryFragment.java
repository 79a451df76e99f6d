/*
 * Local-album page of the gallery manager, which fills its list on a background thread and wires
 * three buttons whose listeners act on the albums selected in edit mode. The listeners share the
 * fragment's selectedItems, manager and handler. The sync and remove listeners open their
 * confirmation through buildConfirmDialog. A LocalContentObserver is registered on the albums
 * content URI from onCreate until onDestroy. In edit mode onItemClick caps the selection at five
 * albums, and isAlbumAlreadySynced guards the sync path.
 */
package info.obreren.yycamera.gallery.local;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.DialogActionListener;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class LocalGalleryFragment extends GalleryFragment {
    /**
     * Package-visible so that the listener classes log under this fragment's class name.
     */
    final static String TAG = LocalGalleryFragment.class.getName();
    private Button favoriteButton;
    private Button syncButton;
    private Button removeButton;
    private LocalContentObserver contentObserver;


    public LocalGalleryFragment(YYGalleryManager manager, String title) {
        super(manager, "LocalGalleryFragment:Content", title, Layout.gallery_manager_page_local);
    }

    /**
     * Used when the fragment manager recreates the page; the title comes back from the saved state.
     */
    public LocalGalleryFragment() {
        this(null, null);
    }
    
    public static LocalGalleryFragment newInstance(YYGalleryManager manager, String title, boolean showMapping){
        LocalGalleryFragment f = new LocalGalleryFragment(manager, title);
        LogUtils.logWarning(TAG, "f="+f);
        return f;
    }
    
    /**
     * Returns true as soon as two selected albums share a name, or when an album's remote path (a
     * fixed prefix plus its name) is among the names AlbumDb lists for the cloud provider and has
     * a non-empty cover path. For example, selecting two albums both named A returns true on the
     * second one. Every selected item must be an AlbumItem, because each is cast.
     */
    final boolean isAlbumAlreadySynced(){
        // 检查所选相册是否重名，或是否已同步到百度云
        List<String> localPathsSynced = AlbumDb.getAlbumNames(manager, "baidu_baopan");
        List<String> lastPaths = new ArrayList<String>();
        for(MediaItem m : this.selectedItems) {
            AlbumItem item = (AlbumItem)m;
            if(lastPaths.contains(m.getName())){
                return true;
            }
            lastPaths.add(m.getName());
            String remotePath = "/Tuyaya/" + item.getName();
            if(localPathsSynced.contains(remotePath)){
                String coverServerId = AlbumDb.getCoverPath(manager, remotePath, "baidu_baopan");
                if(!TextUtils.isEmpty(coverServerId)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The buttons are looked up in rootLayout only after super.onCreateView has run.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        favoriteButton = (Button)rootLayout.findViewById(ViewIds.galleryManagerPageLocal_favorate);
        syncButton = (Button)rootLayout.findViewById(ViewIds.galleryManagerPageLocal_syncronization);
        removeButton = (Button)rootLayout.findViewById(ViewIds.galleryManagerPageLocal_remove);

        favoriteButton.setOnClickListener(new LocalFavoriteClickListener(this, this));
        syncButton.setOnClickListener(new LocalSyncClickListener(this));
        removeButton.setOnClickListener(new RemoveClickListener(this));

        return v;
    }

    @Override
    protected void setupAdapter(GalleryAdapter callback) {
        // Each call starts a new thread running LocalScanRunnable, which adds albums to callback
        // off the UI thread.
        new Thread(new LocalScanRunnable(this, callback)).start();
    }

    /**
     * Shows and returns a dialog whose body is a list backed by mappingAdapter. The positive
     * button runs listener, and the negative button uses LocalConfirmCancelListener.
     */
    Dialog buildConfirmDialog(String title, String positiveName, BaseAdapter mappingAdapter,
            DialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(manager);
        LayoutInflater inflater = LayoutInflater.from(manager);
        View v = inflater.inflate(Layout.gallery_manager_mapping, null);
        ListView mappingListView = (ListView)v.findViewById(ViewIds.galleryManagerMapping_galleryMappingList);
        mappingListView.setAdapter(mappingAdapter);
        builder.setView(v);
        builder.setTitle(title);
        builder.setPositiveButton(positiveName, listener);
        builder.setNegativeButton(StringIds.cancle, new LocalConfirmCancelListener(this));
        return builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with descendants included, so changes under any URI below
        // AlbumsColumns.contentUri reach the observer; onDestroy unregisters this same instance.
        contentObserver = new LocalContentObserver(this, handler);
        manager.getContentResolver().registerContentObserver(AlbumsColumns.contentUri, 
                true, contentObserver);
    }

    @Override
    public void onDestroy() {
        manager.getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int pos, long id) {
        MediaItem item = adapter.getItemAt(pos);
        // Clicks on anything other than an AlbumItem are ignored. In edit mode a new album is
        // refused with a toast once five are selected, while an album already in the selection
        // still reaches the superclass. With five chosen, clicking a sixth shows the toast and
        // changes nothing.
        if(item instanceof AlbumItem){
            final AlbumItem currentItem = (AlbumItem)item;
            if(!manager.isEditMode()){
                super.onItemClick(parent, v, pos, id);
            } else {
                if(!this.selectedItems.contains(currentItem) && this.selectedItems.size() >= 5) {
                    Toast.makeText(this.manager, StringIds.gallery_manager_max_selected_album_num, Toast.LENGTH_SHORT).show();
                } else {
                    super.onItemClick(parent, v, pos, id);
                }
            }
        }
    }


}
