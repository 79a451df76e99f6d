/*
 * Click handler that starts the BaiduBaopanLogin activity with a "from" extra and then closes the
 * activity hosting the fragment.
 */
package info.obreren.yycamera.gallery.local;

import android.content.Intent;
import android.view.View;

import info.obreren.yycamera.ApplicationSettings;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.platform.baidu.BaiduBaopanLogin;

/**
 * 登录百度帐号的点击事件处理器
 *
 */
class BaiduLoginViewClickListener implements View.OnClickListener {
    final BaiduGalleryFragment owner;

    BaiduLoginViewClickListener(BaiduGalleryFragment owner) { this.owner = owner; }

    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), BaiduBaopanLogin.class);
        intent.putExtra("from", ApplicationSettings.class.getName());
        intent.putExtra("from", YYGalleryManager.class.getName());
        owner.startActivity(intent);
        // Because the host is finished, pressing back from the login screen does not return to
        // this gallery page.
        owner.getActivity().finish();
    }
}
