package info.obreren.yycamera;

import android.support.v4.view.am;

class ManagerPageChangeListener extends am
{
    final YYGalleryManager manager;

    ManagerPageChangeListener(YYGalleryManager yygallerymanager)
    {
        super();
        manager = yygallerymanager;
    }

    @Override
    public void a(int position)
    {
    }

    /**
     * While in edit mode, every scroll callback re-applies edit mode with -1.
     */
    @Override
    public void a(int arg0, float arg1, int arg2)
    {
        if (manager.editMode) {
            manager.showEditMode(-1);
        }
    }

    @Override
    public void b(int arg0)
    {
        super.b(arg0);
    }
}
