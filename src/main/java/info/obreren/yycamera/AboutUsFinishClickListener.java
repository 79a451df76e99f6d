/*
 * Click handler that finishes the YYAboutUs activity it holds, closing that screen when the view
 * is tapped.
 */
package info.obreren.yycamera;

import android.view.View;

class AboutUsFinishClickListener implements View.OnClickListener {

    final YYAboutUs aboutUs;

    AboutUsFinishClickListener(YYAboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View view) {
        aboutUs.finish();
    }
}
