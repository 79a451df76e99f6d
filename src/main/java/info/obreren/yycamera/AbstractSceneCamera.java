/*
 * Base camera activity that lets the user pick a sticker template from a vertical pager and
 * applies the chosen scene. initViewPager builds a ScenePagerAdapter sized to the pager, restores
 * the saved scene index, attaches the page listener and then calls the onSceneReady hook.
 * collectEffectFiles and hasTemplateDirectory both scan the first style subdirectory under
 * StoragePaths.sceneDir. The bitmap helpers decode images at the pager's current size through the
 * adapter's template paths. The subclass must assign viewPager, imageView and startButton before
 * onStart and initViewPager run.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.camera.NoSearchActivity;

import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.ExtensionFilter;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.VerticalViewPager;
import info.obreren.yycamera.widget.adapter.BaseTemplatePagerAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景相机
 * @Description 此类代表具有场景选择功能的相机类。
 * 	需要子类重写的方法请继承并重写它们。
 *
 */
public class AbstractSceneCamera extends NoSearchActivity {
	static final String TAG = AbstractSceneCamera.class.getName();

	/**
	 * 场景选择ViewPager
	 */
	public VerticalViewPager viewPager;
	/**
	 * 显示场景效果的ImageView.
	 */
	public ImageView imageView;
	/**
	 * ViewPager的Adapter,用于管理大头贴模板.
	 */
	public BaseTemplatePagerAdapter adapter;
	/**
	 * 场景拍摄按钮
	 */
	protected Button startButton;
	protected long lastTime;
	/**
	 * 记录当前场景的大头贴旋转角度
	 */
	protected int rotateDegree = -90;
	/**
	 * 标记ViewPager是否已初始化
	 */
	public boolean initialized = false;
	/**
	 * 缓存相关
	 */
	HashMap cache = new HashMap();
	/**
	 * 线程相关
	 */
	Thread loaderThread;
	boolean pendingDownload = false;

	/**
	 * 记录当前选择的场景
	 */
	protected int selectedScene = -1;
	protected final Handler handler = new SceneHandler(this);

	/**
	 * 重写此方法以完成场景初始化完成后的动作.
	 */
	protected void onSceneReady() {
	}

	/**
	 * 搜集效果图信息
	 * @param paramList
	 */
	public void collectEffectFiles(List paramList) {

		String str1 = StoragePaths.sceneDir;
		File localObject = null;
		File localFile = new File(str1);
		// listFiles gives null when the path is not a readable directory, and then nothing is
		// added to the list.
		File[] tmpFiletArray= localFile.listFiles();
		if(tmpFiletArray != null){
			// Only the first subdirectory in listing order is used, and that order depends on the
			// file system when several style directories exist.
			for(int i = 0; i < tmpFiletArray.length; i++){
				if(tmpFiletArray[i].isDirectory()){
					localObject = tmpFiletArray[i];
					break;
				}
			}
			// With no style directory the list is left unchanged.
			if(localObject == null){
				return;
			}
			//当前模板下的图片列表
			File[] files = ((File)localObject).listFiles(new ExtensionFilter(ImageUtils.IMAGE_EXTENSIONS));
			if(files == null){
				Log.e(TAG, "情景模板不存在。path="+str1);
				return;
			}
			//读旋转配置文件
			String string = AppUtils.readFile(localObject.getPath() + "/.config");
			
			LogUtils.logVerbose(TAG, "string = "+string);
			try {
				// A missing or empty config keeps the current rotateDegree, which starts at -90.
				if(!TextUtils.isEmpty(string)){
					JSONObject jo = new JSONObject(string);
					//旋转角度
					String degree = jo.optString("rotate_degree");
					// isDigitsOnly rejects a minus sign, so {"rotate_degree":"180"} sets 180 but
					// "-90" is ignored.
					if(!TextUtils.isEmpty(degree))
						if(TextUtils.isDigitsOnly(degree))
							rotateDegree = Integer.parseInt(degree);
					LogUtils.logVerbose(TAG, " degree = "+degree);
				}
			} catch (JSONException e) {
				LogUtils.logErrorWithThrowable(TAG, "从文件 解析JSON失败，文件路径为：", e);
				// Malformed JSON ends the method before any image is added, even if images exist.
				return;
			}
			
			for(int j=0; j<files.length; j++){
				// Entries that match the extension filter but are directories are skipped.
				if(files[j].isFile()){
					str1 = files[j].getAbsolutePath();
					paramList.add(str1);
					LogUtils.logVerbose(TAG, "添加文件 = "+str1);
				}
			}
			// The whole list is sorted, including entries the caller added earlier.
			Collections.sort(paramList, new PhotoNameComparator(this));
		}
	}

	/**
	 * 对于一张照片，得到效果图Bitmap对象
	 * 
	 * @param paramInt
	 * @return a bitmap of effect
	 */
	protected Bitmap createEffectBitmap(int paramInt) {
		String str1 = (String) adapter.getTemplatePath(paramInt);
		
		// 构造效果图路径
		int lastIndex = str1.lastIndexOf("/");
		
		String str2 = str1.substring(0, lastIndex) + "/effect";
		// This gives the effect image with the same base name, or null when none exists.
		String findTemplateImage = findTemplateImage(str2, str1.substring(lastIndex+1));
		LogUtils.logVerbose(TAG, "当前效果图路径是：" + (str2 + "/" + findTemplateImage) );
		
		int width = viewPager.getWidth();
		int i = viewPager.getHeight();
		Bitmap zoomedEffectBitmap = null;
		File file = new File(str2 + "/" + findTemplateImage);
		// When no effect image matched, the file check fails and the method returns null.
		if (file != null && file.isFile()) {
			// The file is decoded down-sampled to the pager size, then passed through
			// scaleAndRotateBitmap at its own size with 0 degrees.
			Bitmap b = ImageUtils.decodeSampledFile(str2 + "/" + findTemplateImage, width, i);
			zoomedEffectBitmap = ImageUtils.scaleAndRotateBitmap(b, b.getWidth(), b.getHeight(), 0);
		}

		return zoomedEffectBitmap;
	}

	/**
	 * 得到当前位置模板图片的预览图
	 * @param paramInt
	 * @return
	 */
	protected Bitmap createPreviewBitmap(int paramInt) {
		String path = (String) adapter.getTemplatePath(paramInt);
		return ImageUtils.decodeSampledFile(path, viewPager.getWidth(), viewPager.getHeight());
	}
	
	/**
	 * 查看scene目录下是否存在至少存在一个风格目录
	 * @return
	 */
	protected boolean hasTemplateDirectory(){
		// This uses the same scan as collectEffectFiles and returns true as soon as one
		// subdirectory is found.
		String str1 = StoragePaths.sceneDir;
		File[] localFile = null;
		File localObject = new File(str1);
		boolean re = false;
		localFile = localObject.listFiles();
		if(localFile != null){
			for(int i = 0; i < localFile.length; i++){
				if(localFile[i].isDirectory()){
					re = true;
					break;
				}
			}
		}
		return re;
	}
	
	public void initViewPager() {
		initialized = true;
		int i = viewPager.getWidth();
		int j = viewPager.getHeight();
		// 获取各情景的缩略图
		String prefix = "zhufu";
		adapter = new ScenePagerAdapter(this, prefix, i, j);

		viewPager.setAdapter(adapter);
		SharedPreferences preferences = getSharedPreferences("yycamera_preferences", MODE_PRIVATE);

		// The default is the last template, so five images give index 4. A value stored under the
		// preference key takes precedence.
		selectedScene = ((ScenePagerAdapter) adapter).getImageCount() - 1;
		selectedScene = preferences.getInt("preferences_scene_model_code", selectedScene);

		// 默认选中上次保存的场景，否则选中最后一个
		viewPager.setCurrentItem(selectedScene);

		// The listener is attached after setCurrentItem, so the restored selection is not reported
		// to it.
		viewPager.setOnPageChangeListener(new ScenePageChangeListener(this));

		// The hook runs only after the adapter and the selection are in place.
		onSceneReady();

		Toast.makeText(this, "左右滑动可切换大头贴模板", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// startButton must already be assigned, and a fresh listener is set on every start.
		startButton.setOnClickListener(new SceneButtonClickListener(this));
	}

	private String findTemplateImage(String path, String origin) {
		File localFile = new File(path);
		// The base name is cut at the first dot, so "a.b.png" becomes "a".
		String str = origin.split("\\.")[0];
		String[] names = localFile != null && localFile.isDirectory() ? localFile.list() : null;
		if (names != null) {
			List list = Arrays.asList(names);
			// A .jpg is preferred over a .png with the same base name.
			if (list.contains(str + ".jpg")) {
				return str + ".jpg";
			}
			if (list.contains(str + ".png")) {
				return str + ".png";
			}
		}
		return null;
	}
	
	void showDownloadDialog() {
		// "下载" is handled by SceneCameraClickListener and "取消" by CameraDialogClickListener.
		new AlertDialog.Builder(this).setMessage("本地没有大头贴模板，是否立刻从服务器下载大头贴模板").setTitle("下载提醒")
				.setPositiveButton("下载", new SceneCameraClickListener(this)).setNegativeButton("取消", new CameraDialogClickListener(this))
				.show();
		LogUtils.logVerbose(TAG, "***************************");
	}

}
