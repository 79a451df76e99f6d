/*
 * Supplies the cells of a photo grid for one album source: either local images, or a remote album
 * whose image info and photo rows are merged with pending operations from the delete log. The
 * constructor builds the item list once. getView builds a ThumbnailImageView for a position on
 * first request and keeps it in a map keyed by position; later calls only refresh loading,
 * selection and alpha on that cell. Selection is a list of image paths changed through
 * toggleSelection, and in edit mode a remote item can only be selected when its name appears in
 * the listing of the cover directory.
 */
package info.obreren.yycamera.gallery.move;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.model.MediaItem;
import info.obreren.yycamera.platform.PlatformAccount;
import info.obreren.yycamera.support.GridThumbnailLoader;
import info.obreren.yycamera.support.ThumbnailDownloader;
import info.obreren.yycamera.utils.LruMap;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.MediaListMerger;
import info.obreren.yycamera.widget.ThumbnailImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing StoragePaths supplies the cacheDir and thumbDir values that the constructor uses to
 * build the remote thumbnail directories.
 */
public class PhotoGridAdapter extends BaseAdapter implements StoragePaths {

    private static final String TAG = PhotoGridAdapter.class.getName();

    private Context context;
    /**
     * Package-private so that ThumbnailDownloadCallback can load a downloaded file through the
     * same loader.
     */
    GridThumbnailLoader imageLoader;
    /**
     * Holds MediaItem elements. Each item's getTitle is a directory and getImagePath a file name,
     * and the code joins them with '/' to form the full path.
     */
    private List photoItems;
    /**
     * Built cells keyed by list position; getView returns these instead of the view argument
     * Android passes for reuse.
     */
    private LruMap thumbnailCache;
    private String sourceType;
    private String accountName;
    private AlbumItem photoSource;
    private List localFileNames;
    /**
     * Stores image paths, not positions, so the selection follows the file name.
     */
    private List selectedItems;
    private boolean editMode;
    private ThumbnailDownloader downloader;
    private String thumbCacheDir;
    private String remoteThumbDir;
    /**
     * Only used for position 0 of a local source, to avoid reloading that cell while it stays on
     * screen.
     */
    private boolean firstItemLoaded;

    /**
     * Items and the directory listing are read only here, so later changes in the databases or on
     * disk appear only in a newly built adapter.
     */
    public PhotoGridAdapter(Context context, String accountName, String sourceType,
            GridThumbnailLoader imageLoader, ThumbnailDownloader downloader) {
        this.context = context;
        this.accountName = accountName;
        this.imageLoader = imageLoader;
        this.sourceType = sourceType;
        this.downloader = downloader;
        thumbnailCache = new LruMap(200);
        // 照片来源
        photoSource = AlbumDb.getAlbumByName(context, accountName, sourceType);
        if (TextUtils.equals(sourceType, "local")) { // local photos
            photoItems = ImageInfoDao.listImages(context, accountName, sourceType);
        } else { // remote photos
            // For a remote source the cover path takes the place of the account name as the image
            // info and delete log key, and the album timestamp serves as the PhotoDao album id.
            List infos = ImageInfoDao
                    .listImages(context, photoSource.getCover(), sourceType);
            List photoItems2 = PhotoDao
                    .queryPhotosByAlbumId(context, photoSource.getTimestamp());
            List pending = DeleteLog.getPendingOperations(context, photoSource.getCover(),
                    sourceType);
            photoItems = MediaListMerger.mergeLists(infos, photoItems2, pending);

            // For example, with sourceType "remote" and album name "Trip", thumbCacheDir becomes
            // cacheDir + "/remote/Trip", and remoteThumbDir follows the same pattern under
            // thumbDir.
            thumbCacheDir = cacheDir + "/" + sourceType + '/' + photoSource.getName();
            remoteThumbDir = thumbDir + "/" + sourceType + '/' + photoSource.getName();
            if (!TextUtils.isEmpty(photoSource.getCover())) {
                File localDir = new File(photoSource.getCover());
                if (localDir != null && localDir.exists()) {
                    // localFileNames stays null when the cover is empty or its directory is
                    // missing or cannot be listed. In that case every remote item counts as
                    // view-only in edit mode.
                    String[] names = localDir.list();
                    if (names != null) {
                        localFileNames = Arrays.asList(names);
                    }
                }
            }
        }
        selectedItems = new ArrayList();
        firstItemLoaded = false;
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * Adds the item's image path to the selection or removes it. Two items sharing one image path
     * therefore share one selection state.
     */
    public void toggleSelection(int position) {
        String imagePath = ((MediaItem) photoItems.get(position)).getImagePath();
        if (editMode && !(TextUtils.equals(sourceType, "local"))) {
            // items without a local file can only be viewed
            if (localFileNames == null || !localFileNames.contains(imagePath)) {
                // Shows the refused path in a short toast and leaves the selection as it is.
                String msg = String.format(context.getString(StringIds.thumbnail_only_read),
                        imagePath);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (this.selectedItems.contains(imagePath)) {
            this.selectedItems.remove(imagePath);
        } else {
            this.selectedItems.add(imagePath);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public String getImageUrl(int position) {
        MediaItem item = (MediaItem) photoItems.get(position);
        return "file://" + item.getTitle() + '/' + item.getImagePath();
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the adapter's selection.
     */
    public List getSelectedItems() {
        return selectedItems;
    }

    public List getPhotoItems() {
        return photoItems;
    }

    @Override
    public int getCount() {
        // A null item list shows an empty grid instead of failing.
        return photoItems == null ? 0 : photoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup group) {
        final MediaItem item = (MediaItem) photoItems.get(position);
        String imagePath = item.getImagePath();
        String path = item.getTitle() + '/' + item.getImagePath();
        ThumbnailImageView thumb = (ThumbnailImageView) this.thumbnailCache
                .get(position);
        if (thumb != null) {
            final ImageView image = thumb.getThumbImageView();
            // Position 0 is loaded once while it stays shown. The flag is reset once it is hidden,
            // so it loads again the next time it appears. Cells of other sources keep the
            // thumbnail chosen when they were built.
            if (position == 0 && TextUtils.equals(sourceType, "local")) {
                // the first item is loaded only once while it stays shown
                if (thumb.isShown()) {
                    if (!firstItemLoaded) {
                        firstItemLoaded = true;
                        imageLoader.loadImage(image, item.getTitle() + '/' + item.getImagePath(),
                                null);
                    }
                } else {
                    firstItemLoaded = false;
                }
            } else if (TextUtils.equals(sourceType, "local")) {
                imageLoader.loadImage(image, item.getTitle() + '/' + item.getImagePath(), null);
            }
            // Selection is reapplied on every call so toggles made since the cell was built become
            // visible after the grid redraws.
            if (this.selectedItems.contains(item.getImagePath())) {
                thumb.select();
            } else {
                thumb.deselect();
            }
            new File(path);
            if (!TextUtils.equals(sourceType, "local")) {
                new File(photoSource.getCover(), item.getImagePath());
            }
            // disabled items will be translucent
            if (editMode && !(TextUtils.equals(sourceType, "local"))) {
                if (localFileNames == null || !localFileNames.contains(imagePath)) {
                    thumb.setAlpha(50);
                } else {
                    thumb.setAlpha(255);
                }
            } else {
                thumb.setAlpha(255);
            }
            thumb.invalidate();
        } else {
            // generate items in thumbnail cache
            LogUtils.logInfo(TAG, "生成缩略图相册的第[" + position + "]张照片,name = " + item.getImagePath());
            // Cells have a fixed size of 149 by 149 in AbsListView layout parameters.
            thumb = new ThumbnailImageView(context);
            thumb.setLayoutParams(new AbsListView.LayoutParams(149, 149));
            if (this.selectedItems.contains(item.getImagePath())) {
                thumb.select();
            } else {
                thumb.deselect();
            }
            ImageView imageView = thumb.getThumbImageView();

            // For a remote source the thumbnail is taken from the first of three places that
            // works: the file in the cover directory, the file in remoteThumbDir, or a download.
            if (!TextUtils.equals(sourceType, "local")) {
                String localThumbPath = photoSource.getCover() + '/' + item.getImagePath();
                if (TextUtils.isEmpty(photoSource.getCover())) {
                    // With an empty cover the first place checked is thumbCacheDir instead of the
                    // cover directory.
                    localThumbPath = thumbCacheDir + '/' + item.getImagePath();
                }
                String remoteThumbPath = remoteThumbDir + '/' + item.getImagePath();
                File localThumb = new File(localThumbPath);
                File remoteThumb = new File(remoteThumbPath);
                if (localThumb != null && localThumb.exists()) {
                    imageLoader.loadImage(imageView, localThumbPath, null);
                } else if (remoteThumb != null && remoteThumb.exists()) {
                    imageLoader.loadImage(imageView, remoteThumbPath, null);
                } else {
                    // The download is told to write to remoteThumbPath; on success the callback
                    // loads that file into this cell's image view.
                    PlatformAccount platform = new PlatformAccount(path, null, 0,
                            item.getAddedTime(),
                            sourceType);
                    downloader.requestThumbnail(context, remoteThumbPath, platform,
                            new ThumbnailDownloadCallback(this, imageView));
                }
            } else {
                imageLoader.loadImage(imageView, path, null);
            }
            if (editMode && !(TextUtils.equals(sourceType, "local"))) {
                if (localFileNames == null || !localFileNames.contains(imagePath)) {
                    thumb.setAlpha(50);
                } else {
                    thumb.setAlpha(255);
                }
            } else {
                thumb.setAlpha(255);
            }
            // The cell is cached even while a download is still pending, so later calls reuse it
            // and do not start a second request.
            this.thumbnailCache.put(position, thumb);
        }
        return thumb;
    }
}
