/*
 * Holds one feed entry read from JSON: its date, image URLs, title and descriptions. It also works
 * out where the full image and thumbnail sit on local storage. fromJson maps JSON keys to the
 * constructor, which fills a missing full description from the short one and fixes the picture
 * path under today's picture dir. Sorting puts the newest date first, and equality matches on
 * either URL, which is why hashCode is constant.
 */
package info.obreren.yycamera.model;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import android.text.TextUtils;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DateUtil;
import info.obreren.yycamera.utils.Md5Utils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class FeedItem implements Serializable, Comparable {

	private String date;
	private String origUrl;
	private String thumbUrl;
	private String title;
	private String desc;
	private String localPath;
	private String fullDesc;

	public FeedItem(String date, String origUrl, String thumbUrl, String title, String desc, String fullDesc) {
		this.date = date;
		this.origUrl = origUrl;
		this.thumbUrl = thumbUrl;
		this.title = title;
		this.desc = desc;
		// A full description that is empty or the literal text "null" is replaced by desc; for
		// example fullDesc "null" with desc "Sunset" gives "Sunset".
		this.fullDesc = TextUtils.isEmpty(fullDesc) ? desc : TextUtils.equals(fullDesc, "null") ? desc : fullDesc;
		this.localPath = StoragePaths.pictureTodayDir + "/" + AppUtils.getFileNameFromPath(origUrl);
	}

	/**
	 * optString returns "" for a missing key, so absent fields become empty strings, not null, and
	 * a missing full_desc falls back to desc.
	 */
	public static FeedItem fromJson(JSONObject jsonobj) {
		String title = jsonobj.optString("title");
		String desc = jsonobj.optString("desc");
		String thumbUrl = jsonobj.optString("thumb_url");
		String origUrl = jsonobj.optString("orig_url");
		String date = jsonobj.optString("date");
		String fullDesc = jsonobj.optString("full_desc");
		return new FeedItem(date, origUrl, thumbUrl, title, desc, fullDesc);
	}

	/**
	 * Compares the other date to this one, reversing the natural order: an item dated a day
	 * earlier than the argument returns a positive value and so sorts after it.
	 */
	public int compareByDate(FeedItem item) {
		Date selfdate = DateUtil.parseDate(this.date, "yyyy-MM-dd");
		Date otherdate = DateUtil.parseDate(item.getDate(), "yyyy-MM-dd");
		return otherdate.compareTo(selfdate);
	}

	public String getDate() {
		return date;
	}

	public String getOrigUrl() {
		return origUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	@Override
	public int compareTo(Object o) {
		return this.compareByDate((FeedItem) o);
	}

	/**
	 * If the file is not in today's picture dir, returns the same file name under the cache dir;
	 * that fallback path is not checked for existence.
	 */
	public String getLocalPath() {
		File file = new File(localPath);
		if (!file.exists()) {
			return StoragePaths.picTodayCacheDir + "/" + AppUtils.getFileNameFromPath(origUrl);
		}
		return localPath;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean equals(Object o) {
		// Two items are equal when either their original URLs or their thumbnail URLs match; an
		// empty or missing URL matches nothing.
		if (o instanceof FeedItem) {
			FeedItem feedItem = (FeedItem) o;
			return (!TextUtils.isEmpty(origUrl) && TextUtils.equals(feedItem.origUrl, origUrl))
					|| (!TextUtils.isEmpty(thumbUrl) && TextUtils.equals(feedItem.thumbUrl, thumbUrl));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// One hash for all: equality may come from either URL, so no hash of a field matches it.
		return 0;
	}

	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * The thumbnail file name is the MD5 hex of thumbUrl plus ".jpg", so each thumbnail URL maps
	 * to exactly one cache file.
	 */
	public String getLocalThumbPath() {
		return StoragePaths.picTodayCacheDir + "/" + Md5Utils.md5Hex(thumbUrl) + ".jpg";
	}

	public String getFullDesc() {
		return fullDesc;
	}
}
