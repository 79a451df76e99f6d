/*
 * Supplies the three pages of the gallery manager pager: favorites, local and Baidu, each titled
 * from a string resource. Whether a Baidu token is found decides the flag passed to the local and
 * Baidu pages. Pages are kept in a list that instantiateItem keeps current. setScrollTarget
 * reaches the page at a position so that its next refresh scrolls to a named collection.
 */
package info.obreren.yycamera.gallery;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.gallery.local.BaiduGalleryFragment;
import info.obreren.yycamera.gallery.local.FavoriteGalleryFragment;
import info.obreren.yycamera.gallery.local.LocalGalleryFragment;
import info.obreren.yycamera.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends FragmentPagerAdapter implements StoragePaths {
	private final FragmentManager activity;
	private int count;
	private static final String TAG = GalleryPagerAdapter.class.getName();

	private FragmentTransaction transaction = null;
	
	private ContentChangeObserver callbacks;
	
	private List fragments = new ArrayList();

	protected String[] titles; // 标题数组
	private boolean hasBaidu = false;

	private YYGalleryManager manager;

	Handler handler;

	public GalleryPagerAdapter(FragmentManager fm, YYGalleryManager mgr,
			Handler handler) {
		super(fm);
		this.activity = fm;
		this.titles = new String[] {
				mgr.getString(StringIds.gallery_manager_tab_title_favorite),
				mgr.getString(StringIds.gallery_manager_tab_title_local),
				mgr.getString(StringIds.gallery_manager_tab_title_baidu)};
		// The count follows the title array, so the pager shows three pages.
		count = titles.length;
		this.manager = mgr;
		// The handler passed in goes to the content observer; the handler field instead holds a
		// RefreshHandler built on this adapter.
		this.callbacks = new ContentChangeObserver(this, handler);
		this.handler = new RefreshHandler(this, this);
		String token = AppUtils.getTokenFromProvider((Context) manager, "baidu_baopan");
		// TextUtils.isEmpty treats null and "" alike, so hasBaidu turns on only for a token with
		// content.
		if (!TextUtils.isEmpty(token)) {
			hasBaidu = true;
		}
		
		// List order must match the titles (0 favorites, 1 local, 2 Baidu), because getItem and
		// setScrollTarget index the list by page position.
		fragments.add(FavoriteGalleryFragment.newInstance(manager, titles[0]));
		fragments.add(LocalGalleryFragment.newInstance(manager, titles[1], hasBaidu));
		fragments.add(BaiduGalleryFragment.newInstance(manager, titles[2], hasBaidu));
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	/**
	 * After a recreation the fragment manager shows the page it restored, not the one built here,
	 * so the list takes the fragment that is shown.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object fragment = super.instantiateItem(container, position);
		fragments.set(position, fragment);
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// -1: position unchanged, -2: page is recreated
		return object instanceof LocalGalleryFragment ? -1 : -2;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		// super.destroyItem is not called, so pages inside the count stay attached when swiped
		// away; only a position past the count has its fragment removed.
		if (position >= getCount()) {
			FragmentTransaction trans = ((Fragment) object).getFragmentManager().beginTransaction();
			((Fragment) object).onDestroyView();
			trans.remove((Fragment) object);
			trans.commit();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any position inside the array; for example, position 4 with three
		// titles gives titles[1].
		return titles[position % titles.length];
	}

	public void setScrollTarget(int position, String collection) {
		// The page at that position must be a GalleryFragment; the target takes effect on its next
		// refresh message.
		GalleryFragment fragment = (GalleryFragment) fragments.get(position);
		fragment.setScrollTarget(collection);
	}
}
