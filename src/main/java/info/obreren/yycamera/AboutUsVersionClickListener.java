/*
 * On click, shows a dialog titled with the app name, a "V" and the activity's versionName (for
 * example "V2.1"), with the change log as its message and an OK button backed by
 * ChangeLogOkListener.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.view.View;

class AboutUsVersionClickListener implements View.OnClickListener {

    final YYAboutUs aboutUs;

    AboutUsVersionClickListener(YYAboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(aboutUs).setTitle(
                aboutUs.getString(StringIds.app_name) + "V" + aboutUs.versionName).setMessage(
                StringIds.change_log).setPositiveButton(StringIds.ok, new ChangeLogOkListener(this)).show();
    }
}
