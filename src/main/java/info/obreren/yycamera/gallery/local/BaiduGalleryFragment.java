/*
 * Shows the baidu_baopan cloud albums as a gallery-manager page, or a login and register intro
 * when cloudMode is false. In cloud mode, setupAdapter fills the grid from the album database and
 * downloads missing cover thumbnails, tagging each download with the album's grid index. onCreate
 * registers a content observer on the albums URI, and onDestroy removes it. Outside edit mode,
 * clicking an album with a cover opens it in ThumbGallery. Clicking an album without one shows a
 * dialog that maps its local photos to the cloud.
 */
package info.obreren.yycamera.gallery.local;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ThumbGallery;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.OperationDao;
import info.obreren.yycamera.database.AlbumsColumns;
import info.obreren.yycamera.media.AlbumItem;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.gallery.DialogActionListener;
import info.obreren.yycamera.gallery.GalleryAdapter;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.MappingAdapter;
import info.obreren.yycamera.support.FileDownloadManager;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.album.AlbumRecord;

import java.io.File;
import java.util.List;

/**
 * 图片管理器 - 百度网盘相册
 * 
 */
public class BaiduGalleryFragment extends GalleryFragment{
	
	static final String TAG9 = BaiduGalleryFragment.class.getName();
	/**
	 * Set by newInstance, or by onCreate from a non-empty account token; while false, onCreateView
	 * shows the intro and setupAdapter and loadAlbums do nothing.
	 */
	private boolean cloudMode;

	private BaopanObserver localObserver;

	ProgressDialog progressDialog2;
	Dialog mappingDialog;
	private Button favoriteButton;	//收藏
	private Button syncButton;		//取消同步
	private Button removeButton;		//删除
	
	RelativeLayout noCloudAlbumView;
	private String accountName;
	private FileDownloadManager cloudService;
	private int cloudSourceId = 0;
	protected AlbumHandler mainHandler = new AlbumHandler(this);
	
	/**
	 * Leaves cloudMode false and cloudService and accountName null; newInstance sets them, or
	 * onCreate for a page that the fragment manager recreates.
	 */
	public BaiduGalleryFragment(YYGalleryManager mm, String tag) {
		super(mm, "BaiduGalleryFragment:Content", 
				tag,
				Layout.gallery_manager_page_cloud_baidu);
	}

	/**
	 * Used when the fragment manager recreates the page; onCreate then fills what newInstance
	 * would have.
	 */
	public BaiduGalleryFragment() {
		this(null, null);
	}

	/**
	 * Builds and shows a list dialog around adapterThatHasData, with listener on the positive
	 * button and a cancel button, and returns the shown dialog.
	 */
	Dialog showMappingDialog(String dialogTitle, String positiveBtn, BaseAdapter adapterThatHasData, DialogActionListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(manager);
		View localMapping = LayoutInflater.from(manager).inflate(Layout.gallery_manager_mapping, null);
		ListView mappingList = (ListView) localMapping.findViewById(ViewIds.galleryManagerMapping_galleryMappingList);
		mappingList.setAdapter(adapterThatHasData);	//绑定数据
		builder.setView(localMapping);
		builder.setTitle(dialogTitle);
		builder.setPositiveButton(positiveBtn, listener);
		builder.setNegativeButton(StringIds.cancle, new CancelClickListener(this));
		return builder.show();
	}
	
	/**
	 * 获取百度网盘相册的fragment实例
	 */
	public static BaiduGalleryFragment newInstance(YYGalleryManager mm, String tag, boolean cloud){
		BaiduGalleryFragment fragment = new BaiduGalleryFragment(mm, tag);
		// Filling cloudService here makes onCreate skip its own lookup, because onCreate only does
		// that while cloudService is null.
		fragment.cloudMode = cloud;
		fragment.cloudService = FileDownloadManager.getInstance();
		fragment.accountName = AppUtils.getTokenFromProvider(mm, "baidu_baopan");
		fragment.cloudSourceId = AlbumDb.countAlbums(mm, "baidu_baopan");
		return fragment;
	}
	
	/**
	 * 打开相册
	 */
	void openAlbum(AlbumItem item){
		// Only albums with at least one photo open. The intent carries the album directory and the
		// baidu_baopan source, and the manager activity finishes after starting ThumbGallery.
		if(item.getPhotoCount() > 0){
			Intent intent = new Intent(manager, ThumbGallery.class);
			intent.putExtra("from", YYGalleryManager.class.getName());
			intent.putExtra("key_gallery_dir", item.getDirectory());
			intent.putExtra("key_gallery_form", "baidu_baopan");
			startActivity(intent);
			manager.finish();
		}else{
			Toast.makeText(manager, StringIds.gallery_manager_album_image_count_zero, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 下载封面
	 */
	void downloadCover(AlbumItem item, String cover, int index){
		// cover is the local thumbnail path built in setupAdapter; the RefreshCallback gets this
		// fragment and the album's grid index.
		cloudService.download(manager, accountName, item.getLabel(), 
				cover, new RefreshCallback(this, index));
	}
	
	/**
	 * 该相册有本地照片，显示与云端的映射界面
	 */
	private void showLocalMapping(String localAlbum, long currentTime, final int index){
		// The same path list feeds both the mapping list and AlbumSelectListener, so a clicked row
		// position indexes into this list.
		List<String> names = AlbumDb.getPhotoPaths(manager, "local", localAlbum);
		for (String string : names) {
			LogUtils.logError(TAG9, "### " + string);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(manager);
		View localMapping = LayoutInflater.from(manager).inflate(Layout.gallery_manager_mapping, null);
		ListView mappingList = (ListView) localMapping.findViewById(ViewIds.galleryManagerMapping_galleryMappingList);
		MappingAdapter mapping = new MappingAdapter(manager, names, localAlbum, "baidu_baopan");
		mappingList.setAdapter(mapping);	//绑定数据
		mappingList.setOnItemClickListener(new AlbumSelectListener(this, index, names));
		builder.setView(localMapping);
		builder.setTitle(getString(StringIds.gallery_manager_mapping_dialog_title));
		builder.setNegativeButton(StringIds.cancle, new EmptyDialogClickListener(this));
		// The shown dialog is kept in mappingDialog and replaces any dialog stored there before.
		mappingDialog = builder.show();
	}

	private View createIntroView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		// Intro view: both the login text and the register text get listeners that hold this
		// fragment.
		View view = inflater.inflate(Layout.baidu_intro, null);
		TextView login = (TextView) view.findViewById(ViewIds.baiduIntro_login);
		TextView regist = (TextView) view.findViewById(ViewIds.baiduIntro_regist);
		login.setOnClickListener(new BaiduLoginClickListener(this));
		regist.setOnClickListener(new BaiduLoginViewClickListener(this));
		return view;
	}
	
	/**
	 * 创建baseFragment的view对象
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v;
		// The base layout and the three action buttons are set up only in cloud mode, so in intro
		// mode the button fields and noCloudAlbumView stay null.
		if(cloudMode){
			v = super.onCreateView(inflater, container, savedInstanceState);
			//以下为百度网盘独有的操作区
			noCloudAlbumView = (RelativeLayout) rootLayout.findViewById(ViewIds.galleryManagerPage_noCloudAlbum);
			favoriteButton = (Button) rootLayout.findViewById(ViewIds.galleryManagerPageCloudBaidu_favorate);
			syncButton = (Button) rootLayout.findViewById(ViewIds.galleryManagerPageCloudBaidu_syncronization);
			removeButton = (Button) rootLayout.findViewById(ViewIds.galleryManagerPageCloudBaidu_remove);
			favoriteButton.setOnClickListener(new FavoriteClickListener(this, this));
			syncButton.setOnClickListener(new SyncClickListener(this, this));
			removeButton.setOnClickListener(new DeleteClickListener(this));
			// The no-album notice is only ever hidden here, and only when the adapter already
			// holds at least one item.
			if(adapter != null && adapter.getCount() > 0){
				noCloudAlbumView.setVisibility(View.GONE);
			}
		} else {
			v = createIntroView(inflater, container, savedInstanceState);
		}
		return v;
	}
	
	/**
	 * 查询相册信息
	 */
	protected AlbumRecord queryAlbum(Context cr, long id) {
		// Returns null when the context is null, the query yields no cursor, or no row has this
		// _ID.
		AlbumRecord record = null;
		if(cr != null){
			// The id goes straight into the selection (id 7 gives "_id=7"), and the column order
			// below fixes the indexes 0 to 3 read from the cursor.
			String whereClause = BaseColumns._ID + "=" + id;
			String[] columns = {
					AlbumsColumns.localPath[0],
					AlbumsColumns.count[0], 
					AlbumsColumns.latestPicturePath[0], 
					AlbumsColumns.lastPictureInSdcard[0]
				};
			Cursor c =cr.getContentResolver().query(
					AlbumsColumns.contentUri, columns, whereClause, null, null);
			
			if (c != null){
				if(c.getCount()>0){
					c.moveToFirst();
					record = new AlbumRecord();
					record.localPath = c.getString(0);
					record.count = c.getInt(1);
					record.latestPicturePath = c.getString(2);
					// A stored 0 in the last column means false; any other value means true.
					record.lastPictureInSdcard = true;
					if(c.getInt(3) == 0)
						record.lastPictureInSdcard = false;
				}
				c.close();
			}
		}
		return record;
	}
	
	/**
	 * 重新加载界面
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 300 with RESULT_OK is handled: it restarts the gallery manager
		// activity and finishes this one. Other results are ignored.
		if(resultCode == Activity.RESULT_OK && requestCode == 300){
			startActivity(new Intent(getActivity(), YYGalleryManager.class));
			getActivity().finish();
		}
	}
	
	@Override
	protected void setupAdapter(GalleryAdapter adapter) {
		if(cloudMode){
			List<AlbumItem> albums = AlbumDb.getAlbumsInGallery(manager, "baidu_baopan");
			if(null != albums){
				List names = OperationDao.queryNamesOfType200(manager, "baidu_baopan");
				int index = 0;
				for (AlbumItem albumItem : albums) {
					adapter.addItem(albumItem);
					
					LogUtils.logDebug(TAG9, "相册：" + albumItem.getName() + " 封面：" + albumItem.getLabel());
					// Albums listed among the type-200 names are still shown and counted, but they
					// skip the cover download and the refresh message.
					if(null != names && names.contains(albumItem.getDirectory())){
						index++;
						continue;
					}
					// Selected albums get no download. For the others, the thumbnail path joins
					// baiduBaopanThumbDir, the album name and the file name taken from the label,
					// and the cover is fetched only when that file is missing.
					if(!albumItem.isSelected()){
						//下载缺失的封面
						File file = new File(StoragePaths.baiduBaopanThumbDir + 
								"" + "/" + albumItem.getName() + "/" +
								AppUtils.getFileNameFromPath(albumItem.getLabel()));
						if(null != file && !file.exists()){
							downloadCover(albumItem, file.getPath(), index);
						}
					}
					// index counts every album added to the adapter, so it matches the album's
					// position in the grid.
					index++;
					// One message 100 is sent for each album that is not skipped, so n such albums
					// queue n refresh messages.
					handler.sendEmptyMessage(100);
				}
			}
		}
	}
	
	/**
	 * 创建
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null cloudService means newInstance did not run, for example after recreation. The
		// token, mode and album count are then looked up here, and cloudMode becomes true only for
		// a non-empty token.
		if(cloudService == null){
			cloudService = FileDownloadManager.getInstance();
			accountName = AppUtils.getTokenFromProvider(manager, "baidu_baopan");
			cloudMode = !TextUtils.isEmpty(accountName);
			cloudSourceId = AlbumDb.countAlbums(manager, "baidu_baopan");
		}
		// notifyForDescendants is true, so changes to URIs below AlbumsColumns.contentUri also
		// fire; onDestroy() unregisters it.
		localObserver = new BaopanObserver(this, handler);
		manager.getContentResolver().registerContentObserver(AlbumsColumns.contentUri, true, localObserver);
	}
	
	protected void loadAlbums(GalleryAdapter adapter) {
		if(cloudMode){
			// Each call in cloud mode starts a separate thread for the cover refresh.
			new Thread(new CoverRefreshRunnable(this, adapter)).start();
		}
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate() before the base teardown runs.
		manager.getContentResolver().unregisterContentObserver(localObserver);
		// cloudService is non-null here, since onCreate sets it whenever newInstance did not.
		cloudService.clear();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items that are not albums are ignored.
		MediaItem item = adapter.getItemAt(position);
		if(item instanceof AlbumItem){
			AlbumItem album = (AlbumItem) item;
			if(manager.isEditMode()) {			//编辑模式下的点击操作
				// In edit mode the click goes to the base fragment instead of opening or mapping
				// the album.
				super.onItemClick(parent, view, position, id);
			} else {								//普通模式下的点击操作
				if(!TextUtils.isEmpty(album.getCover())) {
					//打开相册
					openAlbum(album);
				} else {
					//该相册有本地照片，显示与云端的映射
					showLocalMapping(album.getName(), album.getTimestamp(), position);
				}
			}
		}
	}
}
