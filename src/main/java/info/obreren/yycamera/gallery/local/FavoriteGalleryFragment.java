/*
 * Shows the favorites page. setupAdapter fills a GalleryAdapter from a LoadFavoriteRunnable on a
 * new thread, which passes each item back through addAlbumIfVisible. A FavoriteObserver registered
 * in onCreate and removed in onDestroy rebuilds the adapter when the store holds more favorites
 * than are shown. The remove button gets a RemoveFavoriteClickListener once the root view is
 * inflated.
 */
package info.obreren.yycamera.gallery.local;

import android.content.ContentResolver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.database.FavorateGalleryColumns;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;

/**
 * “我的收藏”相册页面。
 *
 */
public class FavoriteGalleryFragment extends GalleryFragment {
  /**
   * Log tag shared with FavoriteObserver and LoadFavoriteRunnable.
   */
  static final String TAG = FavoriteGalleryFragment.class.getName();
  /**
   * Kept so that onDestroy can unregister the same instance registered in onCreate.
   */
  private FavoriteObserver observer;
  private Button removeButton;

  /**
   * Private so outside code goes through newInstance; the public no-argument constructor passes
   * null for both manager and from.
   */
  private FavoriteGalleryFragment(YYGalleryManager main, String from) {
    super(main, "FavoriteGalleryFragment:Content", from,
          Layout.gallery_manager_page_favorate);
  }

  /**
   * Used when the fragment manager recreates the page; the title comes back from the saved state.
   */
  public FavoriteGalleryFragment() {
    this(null, null);
  }

  public static FavoriteGalleryFragment newInstance(YYGalleryManager manager, String from) {
    FavoriteGalleryFragment fragment = new FavoriteGalleryFragment(manager, from);
    return fragment;
  }

  @Override
  protected void setupAdapter(GalleryAdapter adapter) {
    // Loading runs on a new thread, so items appear in the adapter as LoadFavoriteRunnable adds
    // them rather than before this call returns.
    new Thread(new LoadFavoriteRunnable(this, adapter)).start();
  }

  // 相册只有在含有照片时才加入列表
  void addAlbumIfVisible(GalleryAdapter adapter, MediaItem item) {
    // A null adapter makes the call do nothing.
    if(adapter == null) return;

    // Only AlbumItems are filtered, and only those with a positive photo count are added; any
    // other item type, such as the private-album ImageItem, is always added.
    if(item instanceof AlbumItem) {
      if (item == null || ((AlbumItem) item).getPhotoCount() <= 0) {
        return;
      }
    }
    adapter.addItem(item);
    // Posts one empty message 100 to handler for each item added, from the loading thread.
    handler.sendEmptyMessage(100);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Built with handler, so onChange is delivered through that handler's looper rather than the
    // thread making the change.
    observer = new FavoriteObserver(this, handler);
    ContentResolver resolver = manager.getContentResolver();
    // The true argument also reports changes to URIs below contentUri.
    resolver.registerContentObserver(FavorateGalleryColumns.contentUri, true, observer);
  }

  @Override
  public void onDestroy() {
    // Unregisters before the parent teardown, pairing with the registration in onCreate.
    ContentResolver resolver = manager.getContentResolver();
    resolver.unregisterContentObserver(observer);
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);

    // rootLayout is set by the parent's onCreateView, so this lookup has to follow the super call.
    removeButton = (Button)rootLayout.findViewById(ViewIds.galleryManagerPageFav_removeFavorate);
    removeButton.setOnClickListener(new RemoveFavoriteClickListener(this, this));

    return root;
  }

}
