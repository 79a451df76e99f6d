/*
 * When a row of the info list is tapped, splits that "label:value" row at its first colon and
 * shows a dialog titled with the label and showing the value, with Cancel or Copy; Copy hands the
 * value to CopyToClipboardListener.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.content.DialogInterface;

class InfoItemClickListener implements DialogInterface.OnClickListener {

    InfoItemClickListener(InfoDialogClickListener infoDialogClickListener, String[] arrayOfString) {
        owner = infoDialogClickListener;
        items = arrayOfString;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // paramInt is the tapped row's index in the same array the list was built from.
        String str1 = owner.getKey(items[paramInt]);
        String str2 = owner.getValue(items[paramInt]);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.gallery).setTitle(str1).setMessage(str2).setNegativeButton(owner.gallery.getString(StringIds.cancle), new CopyCancelListener(this)).setPositiveButton(owner.gallery.getString(StringIds.copy), new CopyToClipboardListener(this, str2));
        localBuilder.show();
    }

    final InfoDialogClickListener owner;
    private final String[] items;
}
