/*
 * Click listener that switches the gallery manager between its two modes by reading editMode.
 */
package info.obreren.yycamera;

import android.view.View;

class ManagerClickListener implements android.view.View.OnClickListener
{
    final YYGalleryManager manager;

    ManagerClickListener(YYGalleryManager yygallerymanager)
    {
        manager = yygallerymanager;
    }

    @Override
    public void onClick(View view)
    {
        // Outside edit mode the click shows cancel mode, otherwise edit mode; both get -1 as their
        // argument.
        if (!manager.editMode) {
            manager.showCancelMode(-1);
        } else {
            manager.showEditMode(-1);
        }
    }
}
