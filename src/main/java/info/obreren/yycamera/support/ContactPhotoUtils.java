/*
 * Writes a photo into the contacts provider, starts a square crop of an image for use as a contact
 * photo, and plays a quarter-turn animation on a view before passing the image path, degree,
 * handler and what on to RotationAnimationListener. The three static methods share no state and
 * need no order of calls.
 */
package info.obreren.yycamera.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 联系人头像与图片旋转的工具方法
 */
public class ContactPhotoUtils {

	static final String TAG = ContactPhotoUtils.class.getName();

	/**
	 * 把 JPEG 数据存为联系人（第一个原始联系人）的头像
	 */
	public static void setContactPhoto(ContentResolver resolver, byte[] jpeg, long contactId,
			boolean primary) {
		Cursor raw = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
				new String[] { ContactsContract.RawContacts._ID },
				ContactsContract.RawContacts.CONTACT_ID + "=?",
				new String[] { String.valueOf(contactId) }, null);
		if (raw == null) {
			return;
		}
		// Only the first raw contact of the contact gets the photo; an empty cursor gives -1, and
		// the method returns without writing.
		long rawContactId = raw.moveToFirst() ? raw.getLong(0) : -1;
		// The cursor is closed before the check, so it is released on both the return path and the
		// write path.
		raw.close();
		if (rawContactId < 0) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, jpeg);
		values.put(ContactsContract.Data.IS_SUPER_PRIMARY, primary ? 1 : 0);
		String where = ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?";
		String[] args = { String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE };
		// An existing photo row for this raw contact is updated first; a row is inserted only when
		// nothing matched, so a repeated call replaces the photo instead of adding a second row.
		if (resolver.update(ContactsContract.Data.CONTENT_URI, values, where, args) <= 0) {
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}
	}

	/**
	 * 裁剪图片（1:1，96x96）作为联系人头像，结果的 "data" 中是位图
	 */
	public static void setAsContactPhoto(Activity activity, Uri image, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(image, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 96);
		intent.putExtra("outputY", 96);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 把视图转 90 度，转完后把图片地址和角度（消息 what）发给 handler 重新加载；没有视图时立即发送
	 */
	public static void loadRotatedImage(Activity activity, ImageView view, String imageUrl,
			int degree, Handler handler, int what) {
		RotationAnimationListener listener = new RotationAnimationListener(imageUrl, degree, handler, what);
		if (view == null) {
			// onAnimationEnd is called directly with a null animation, so the listener must accept
			// null.
			listener.onAnimationEnd(null);
			return;
		}
		// The view always turns from 0 to 90 degrees around its own centre, whatever degree is;
		// degree only goes to the listener.
		RotateAnimation animation = new RotateAnimation(0F, 90F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		animation.setDuration(300L);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}
}
