/*
 * Handles the cancel-sync button. With no network it shows the network toast. With network and a
 * non-empty selection, it shows a progress dialog stored in the fragment's progressDialog2 and
 * starts RemoveCloudThread. Otherwise it shows the no-gallery-selected toast.
 */
package info.obreren.yycamera.gallery.local;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.ViewActionListener;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

class SyncClickListener extends ViewActionListener{
	final BaiduGalleryFragment fragment5;

	SyncClickListener(BaiduGalleryFragment mm, GalleryFragment fragment) {
		super(fragment);
		fragment5 = mm;
	}

	@Override
	public void performAction(View view) {
		// The network is checked first, so an empty selection while offline still gets the network
		// toast.
		if(SystemUtils.isNetworkAvailable(fragment5.manager) == false){
			Toast.makeText(fragment5.manager, StringIds.gallery_manager_network_unavalible, Toast.LENGTH_SHORT).show();
		}else if(fragment5.selectedItems != null && fragment5.selectedItems.size()>0 && 
				SystemUtils.isNetworkAvailable(fragment5.manager)){
			LogUtils.logInfo(BaiduGalleryFragment.TAG9, "***********您单击了取消同步按钮，总共要取消同步的相册数为："+fragment5.selectedItems.size());
			fragment5.progressDialog2 = ProgressDialog.show(fragment5.manager, null, null);	//直接显示流程动画框
			new RemoveCloudThread(this).start();	//开启同步删除线程
		}else{
			Toast.makeText(fragment5.manager, StringIds.gallery_manager_no_selected_gallery, Toast.LENGTH_SHORT).show();
		}
	}
}
