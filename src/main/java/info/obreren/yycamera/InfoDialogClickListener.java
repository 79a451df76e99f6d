/*
 * Builds and shows a details list for the current gallery image: album title, full path, date when
 * known, pixel size when readable and file size in KB. Each row is a "label:value" string, and the
 * same array goes to InfoItemClickListener, which splits rows with getKey and getValue to offer
 * copying the value. Auto-hide is cancelled while the dialog is built and re-armed for 8 s once it
 * is shown.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.DateUtil;
import info.obreren.yycamera.widget.base.FolderItem;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

class InfoDialogClickListener implements View.OnClickListener {

    /**
     * Text before the first ':'; for "Path:/a/b:c" it returns "Path", and a row with no ':' makes
     * indexOf return -1 so substring throws.
     */
    final String getKey(String paramString) {
        return paramString.substring(0, paramString.indexOf(":"));
    }

    /**
     * Text after the first ':', so colons inside a value are kept: "Path:/a/b:c" gives "/a/b:c";
     * with no ':' the whole string comes back.
     */
    final String getValue(String paramString) {
        return paramString.substring(1 + paramString.indexOf(":"));
    }

    @Override
    public void onClick(View paramView) {
        String[] arrayOfString;
        gallery.handler.removeMessages(13);
        gallery.handler.removeMessages(11);
        label0:
        {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(gallery).setPositiveButton(gallery.getString(StringIds.ok),
                    new InfoDialogOkListener(this));
            localBuilder.setTitle(StringIds.gallery_info_dialog_title);
            int i = gallery.viewPager.getCurrentItem();
            String str1 = ((FolderItem) gallery.imageList.get(i)).fileName;
            String str2 = gallery.isRemote ? new StringBuilder(String.valueOf(gallery.remoteDir)).append("/")
                    .append(str1).toString() : new StringBuilder(String.valueOf(gallery.galleryDir)).append("/")
                    .append(str1).toString();
            FolderItem localFolderItem = (FolderItem) gallery.imageList.get(i);
            ArrayList localArrayList = new ArrayList();
			localArrayList.add(new StringBuilder(String.valueOf(gallery.getString(StringIds.gallery_info_dialog_picture_gallery_name))).append(":").append(gallery.imageTitle).toString());
			localArrayList.add(new StringBuilder(String.valueOf(gallery.getString(StringIds.gallery_info_dialog_picture_file_path))).append(":").append(str2).toString());
			// The timestamp is in seconds and is multiplied by 1000 for milliseconds; a zero
			// timestamp leaves out the date row.
			if (localFolderItem.timestamp != 0L)
			{
				String str3 = new SimpleDateFormat(gallery.getString(StringIds.gallery_info_dialog_time_format)).format(DateUtil.toDate(new Timestamp(1000L * localFolderItem.timestamp)));
				localArrayList.add(new StringBuilder(String.valueOf(gallery.getString(StringIds.gallery_info_dialog_picture_date))).append(":").append(str3).toString());
			}
			BitmapFactory.Options localOptions = ImageUtils.getImageBounds(str2);
			// A height that is not positive, as for a file whose bounds could not be read, leaves
			// out the size row; the row prints height before width.
			if (localOptions.outHeight > 0)
            	localArrayList.add(new StringBuilder(String.valueOf(gallery.getString(StringIds.gallery_info_dialog_picture_file_bounds))).append(":").append(localOptions.outHeight).append(" X ").append(localOptions.outWidth).toString());
			// Bytes become KB with two decimals and grouping, so 1536000 bytes prints as "1,500.00
			// KB" in an English locale; the pattern's trailing space sits before "KB".
			double d = localFolderItem.fileSize / 1024.0D;
			DecimalFormat localDecimalFormat = new DecimalFormat("###,##0.00 ");
			String str4 = gallery.getString(StringIds.gallery_info_dialog_picture_size);
			String str5 = localDecimalFormat.format(d);
			localArrayList.add(new StringBuilder(String.valueOf(str4)).append(":").append(str5).append("KB").toString());
            arrayOfString = (String[]) localArrayList.toArray( new String[localArrayList.size()] );
            localBuilder.setItems(arrayOfString, new InfoItemClickListener(this, arrayOfString));
            localBuilder.show();
            gallery.handler.sendEmptyMessageDelayed(13, 8000L);
        }
    }

    InfoDialogClickListener(YYGallery gallery) {
        this.gallery = gallery;
    }

    final YYGallery gallery;
}
