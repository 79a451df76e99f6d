/*
 * Click listener that closes the YYPicToday page it was built with, whichever view was clicked.
 */
package info.obreren.yycamera;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    final YYPicToday today;

    ActionClickListener(YYPicToday yypictoday)
    {
        today = yypictoday;
    }

    @Override
    public void onClick(View view)
    {
        today.closePage();
    }
}
