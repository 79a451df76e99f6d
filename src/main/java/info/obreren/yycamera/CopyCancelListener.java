/*
 * Negative-button handler for the copy dialog built by InfoItemClickListener; its onClick is
 * empty, so Cancel only closes the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class CopyCancelListener implements DialogInterface.OnClickListener {

    final InfoItemClickListener owner;

    CopyCancelListener(InfoItemClickListener infoItemClickListener) {
        owner = infoItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
