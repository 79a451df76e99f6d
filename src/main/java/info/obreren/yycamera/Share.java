/*
 * Lets the user post a photo with an editable message to Sina Weibo, Tencent Weibo or both.
 * onCreate reads the image path, message and source from the intent, shows a rotated thumbnail and
 * prefills the text. onResume reloads the per-platform share counts and, only when the network is
 * up, attaches the checkbox, row and share listeners. Checking a platform goes through
 * togglePlatform, which either offers to bind an unbound account or adds or removes the bound
 * account in selectedPlatforms. Binding screens report back through onActivityResult, and the
 * package-visible fields are the state shared with the listener and handler objects built around
 * this activity.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.MediaUtils;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.database.StatisticHelper;
import info.obreren.yycamera.platform.sina.SinaWeiboLogin;
import info.obreren.yycamera.platform.tencent.TencentWeiboLogin;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Share extends BaseActivity implements StoragePaths {
	static final String TAG = Share.class.getName();

	private Button returnBackButton;
	private Button shareButton;
	EditText messageInput;
	private ImageView imageView;
	private RelativeLayout topLayout;

	CheckBox sinaCheckBox;
	CheckBox tencentCheckBox;
	private TextView sinaPlatformText;
	private TextView tencentPlatformText;
	private RelativeLayout sinaLayout;
	private RelativeLayout tencentLayout;

	/**
	 * Maps a platform name to its share count, with both held as strings (for example "sina_weibo"
	 * to "3"). It is rebuilt from stored statistics on every onResume.
	 */
	Map shareCounts;

	/**
	 * Bound accounts currently chosen for sharing; togglePlatform checks contains before adding,
	 * so the same account is not added twice.
	 */
	List<BindingEntry> selectedPlatforms = new ArrayList<BindingEntry>();
	ProgressDialog progressDialog = null;

	private Handler handler = new ShareHandler(this);

	String imagePath;
	private String source;
	private String shareMessage;

	/**
	 * Looks up the binding row whose code column equals code, passing the value as a selection
	 * argument rather than splicing it into SQL. When several rows match, the lowest _id wins
	 * because of the ascending sort; when none match, null is returned. Cursor indexes follow the
	 * projection order: 0 _id, 1 code, 2 platform, 3 subPlatform, 5 loginContext. Status and
	 * lastModifiedTime are fetched but not read.
	 */
	private BindingEntry findAccount(String code) {
		BindingEntry account = null;

		Cursor cursor = managedQuery(
				AccountBindingColumns.contentUri,
				new String[] { "_id", AccountBindingColumns.code[0],
						AccountBindingColumns.platform[0],
						AccountBindingColumns.subPlatform[0],
						AccountBindingColumns.status[0],
						AccountBindingColumns.loginContext[0],
						AccountBindingColumns.lastModifiedTime[0] },
				new StringBuilder(String.valueOf(AccountBindingColumns.code[0]))
						.append("=?").toString(), new String[] { code },
				"_id ASC");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			int id = cursor.getInt(0);
			String c = cursor.getString(1).trim();
			String p = cursor.getString(2).trim();
			String sub = cursor.getString(3).trim();
			String loginContext = cursor.getString(5);
			account = new BindingEntry(id, c, p, sub, loginContext);
		}
		return account;
	}

	
	/**
	 * Wraps data in a Message and queues it on the ShareHandler; the given code reaches the
	 * handler as message.what.
	 */
	final void postMessage(int init, Bundle data) {
		Message message = new Message();
		message.setData(data);
		message.what = init;
		handler.sendMessage(message);
	}

	/**
	 * Bumps the stored count for this account's name, so "3" becomes "4". A name that is not
	 * already in the map is not added. The global image-share statistic is increased in every
	 * case. Only the in-memory map changes here; saveShareCounts persists it.
	 */
	void incrementShareCount(BindingEntry entry) {
		String name = entry.getName();

		if (shareCounts
				.containsKey(name)) {
			int count = Integer.parseInt((String) shareCounts.get(name)) + 1;
			shareCounts.remove(name);
			shareCounts.put(name, Integer.toString(count));
		}
		StatisticHelper.increaseStatistic(this,
				"camera_share_image_count");
	}

	/**
	 * 切换选择分享平台状态，如果该平台并未绑定，则提示是否现在绑定
	 * 
	 * @param code
	 *            分享平台
	 * @param isChecked
	 *            是否已经被选择
	 * @param clazz
	 *            如果该平台未绑定，绑定该平台的目标页面
	 */
	final void togglePlatform(String code, boolean isChecked,
			final Class clazz) {
		// checkbox被选中，而且已经登录该平台,那么可以进行分享
		// checkbox未被选中的时候进行取消选择操作
		BindingEntry account = findAccount(code);
		// An account counts as bound only when a row exists and its sort key is non-empty;
		// otherwise the user is asked to bind, and cancel is handled by UncheckPlatformListener
		// for this code. A bound account is added only when checked and absent, and removed only
		// when unchecked and present, so a repeated click in the same state changes nothing.
		if (account == null
				|| TextUtils.isEmpty(account.getSortKey())) {
			new AlertDialog.Builder(this)
					.setTitle(getString(StringIds.tips))
					.setMessage("您还没有绑定该平台，是否现在绑定？")
					.setPositiveButton(getString(StringIds.ok),
							new LaunchPlatformListener(this, clazz, code))
					.setNegativeButton(getString(StringIds.cancle),
							new UncheckPlatformListener(this, code))
					.show();
		} else {
			// 绑定了该平台，分享到该平台
			if (selectedPlatforms.contains(account)
					&& !isChecked) {
				LogUtils.logInfo(TAG, "去除分享平台：" + code);
				//移除该平台，不分享到这里
				selectedPlatforms.remove(account);
			} else if (!selectedPlatforms
					.contains(account) && isChecked) {
				LogUtils.logInfo(TAG, "增加分享平台：" + code);
				//增加该平台，分享到这里
				selectedPlatforms.add(account);
			}
		}
	}

	/**
	 * Persists the counts as one "&"-separated string under blog_share_count_platform, the same
	 * key and separator that loadShareCounts reads.
	 */
	void saveShareCounts(Map shareCounts) {
		StatisticHelper.setStatisticItem(this,
				"blog_share_count_platform",
				AppUtils.joinMap(shareCounts, "&"));
	}

	/**
	 * Re-queries both bindings and labels each platform as share-on-check when bound (the same
	 * non-empty sort key test as togglePlatform) or bind-on-check when not.
	 */
	private void updatePlatformLabels() {
		BindingEntry account = findAccount("sina_weibo");
		if (account != null && !TextUtils.isEmpty(account.getSortKey())) {
			sinaPlatformText
					.setText("新浪微博（选中分享）");
		} else {
			sinaPlatformText
					.setText("新浪微博（选中可绑定）");
		}

		account = findAccount("tencent_weibo");
		if (account != null && !TextUtils.isEmpty(account.getSortKey())) {
			tencentPlatformText
					.setText("腾讯微博（选中分享）");
		} else {
			tencentPlatformText
					.setText("腾讯微博（选中可绑定）");
		}
	}

	/**
	 * Returns a freshly parsed map from the stored statistic. With nothing stored yet it falls
	 * back to sina_weibo=0&tencent_weibo=0, so both platforms start at zero.
	 */
	private Map loadShareCounts() {
		if (shareCounts != null&& !shareCounts.isEmpty()) {
			shareCounts.clear();
		}

		String text = StatisticHelper.getStatisticItem(
				this, "blog_share_count_platform");
		if (TextUtils.isEmpty(text)) {
			text = "sina_weibo=0&tencent_weibo=0";
		}
		return AppUtils.parseLoginContext(text, "&");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed binding screen leaves the selection untouched.
		if (resultCode != RESULT_OK) {
			return;
		}

		BindingEntry account = null;
		switch (requestCode) {
		// Request code 1 is the Sina binding round trip. The account is re-read because binding
		// happened in another activity, and only when it is now bound is the box checked and the
		// account added through togglePlatform with isChecked true.
		case 1:
			account = findAccount("sina_weibo");
			if (account == null
					|| TextUtils.isEmpty(account.getSortKey())) {
				return;
			}
			sinaCheckBox.setChecked(true);
			LogUtils.logInfo(TAG, "~~增加分享平台：SINA");
			togglePlatform("sina_weibo", true,
					SinaWeiboLogin.class);
			break;
		// Same flow for Tencent, under request code 2.
		case 2:
			account = findAccount("tencent_weibo");
			if (account == null
					|| TextUtils.isEmpty(account.getSortKey())) {
				return;
			}
			tencentCheckBox.setChecked(true);
			LogUtils.logInfo(TAG, "~~增加分享平台：TENCENT");
			togglePlatform("tencent_weibo", true,
					TencentWeiboLogin.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SystemUtils.disableStrictMode();
		super.onCreate(savedInstanceState);
		com.b.a.a_2.b(this, "ShareUseCount");
		// The no-title feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(Layout.share);

		returnBackButton = (Button) findViewById(ViewIds.share_returnBack);
		shareButton = (Button) findViewById(ViewIds.share_share);
		messageInput = (EditText) findViewById(ViewIds.share_message);
		imageView = (ImageView) findViewById(ViewIds.share_image);
		topLayout = (RelativeLayout) findViewById(ViewIds.share_topLayout);
		sinaCheckBox = (CheckBox) findViewById(ViewIds.share_checkBoxSina);
		tencentCheckBox = (CheckBox) findViewById(ViewIds.share_checkBoxTencent);

		sinaPlatformText = (TextView) findViewById(ViewIds.share_platformNameSina);
		tencentPlatformText = (TextView) findViewById(ViewIds.share_platformNameTencent);

		sinaLayout = (RelativeLayout) findViewById(ViewIds.shareItem_sinaLayout);
		tencentLayout = (RelativeLayout) findViewById(ViewIds.shareItem_tencentLayout);

		// 获取屏幕尺寸，并隐藏软键盘
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// 获取传递的值，并过滤
		imagePath = getIntent().getStringExtra("imagePath");
		// A missing or empty message falls back to the default share text resource.
		shareMessage = getIntent().getStringExtra("shareMessage");
		shareMessage = (TextUtils.isEmpty(shareMessage) ? getString(StringIds.share_message)
				: shareMessage);
		source = getIntent().getStringExtra("from");

		// 生成缩略图
		Bitmap bitmap = ImageUtils.decodeSampledFile(imagePath,
				800, 800);
		// 旋转
		int degree = MediaUtils.getExifOrientation(imagePath);
		// A non-zero EXIF orientation, such as 90, means the bitmap, sampled to fit about 800x800,
		// is shown rotated by that many degrees. The unrotated source is recycled afterwards
		// because only the rotated copy is displayed.
		if (degree != 0) {
			Bitmap thumb = ImageUtils.rotateBitmap(bitmap, degree);
			imageView.setImageBitmap(thumb);
			bitmap.recycle();
		} else {
			imageView.setImageBitmap(bitmap);
		}
		// 设置原始微博信息
		messageInput.setText(shareMessage);
		Editable text = messageInput.getEditableText();// 获取EditText的文字
		Selection.setSelection(text, text.length());// 将光标移至文字末尾
		// 设置事件
		// "返回"点事件，返回前面的页面
		returnBackButton.setOnClickListener(new CloseClickListener(this));
		topLayout.setOnClickListener(new ShareNoOpClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume so counts saved while the activity was away are picked up.
		shareCounts = loadShareCounts();

		try {
			// When offline, none of the checkbox, row or share listeners are attached. The
			// ShareIndexedTask with code 0 is thrown only to jump into the catch block, which
			// offers wireless settings or leaving.
			if (SystemUtils.isNetworkAvailable(this)) {
				updatePlatformLabels();
				//设置复选框选择监听器
				sinaCheckBox.setOnClickListener(new SinaWeiboCheckListener(this));

				tencentCheckBox.setOnClickListener(new TencentWeiboCheckListener(this));

				sinaLayout.setOnClickListener(new SinaWeiboToggleListener(this));

				tencentLayout.setOnClickListener(new TencentWeiboToggleListener(this));

				shareButton.setOnClickListener(new SharePublishClickListener(this));
			} else {
				throw new ShareIndexedTask(this,0);
			}
		} catch (ShareIndexedTask e) {
			switch (e.getCode()) {
			case 0:
				new AlertDialog.Builder(this)
						.setTitle(getString(StringIds.error))
						.setMessage(getString(StringIds.network_unavalible))
						.setPositiveButton(getString(StringIds.ok),
								new WirelessSettingsDialogListener(this))
						.setNegativeButton(
								getString(StringIds.return_back),
								new CloseDialogListener(this))
						.show();
				break;
			}
		}
	}
}
