/*
 * Opens YYPicToday for a tapped page, passing the page's thumbnail URL, the Home class name under
 * "from", and the adapter's whole item list as a Serializable. Every FeedItem in that list must
 * therefore be serializable when the intent is delivered.
 */
package info.obreren.yycamera.pictoday;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obreren.yycamera.Home;
import info.obreren.yycamera.YYPicToday;
import info.obreren.yycamera.model.FeedItem;

class ThumbClickListener implements View.OnClickListener {
    private final FeedItem pictoday;
    final PicTodayThumbAdapter adapter;

    ThumbClickListener(PicTodayThumbAdapter adapter, FeedItem pictoday){
        this.adapter = adapter;
        this.pictoday = pictoday;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, YYPicToday.class);
        intent.putExtra("key_pic_today_url", pictoday.getThumbUrl());
        intent.putExtra("from", Home.class.getName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pic_today_list", adapter.items);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
