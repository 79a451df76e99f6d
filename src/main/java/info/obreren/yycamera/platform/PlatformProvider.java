package info.obreren.yycamera.platform;

import android.content.Context;

import info.obreren.yycamera.database.ApiResult;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.database.ImageRecord;
import info.obreren.yycamera.database.ShareContent;

/**
 * 公用的接口;定义了所有平台都需要的方法
 */
public interface PlatformProvider {

    /**
     * 根据key从已绑定的平台中取指定的平台
     * 
     * @param blogName
     * @return
     */
    public ImageRecord getPlatform(String blogName);

    /**
     * 评论或转播时，更新平台绑定标志
     * 
     * @param context
     * @param bindingEntry
     * @param shareContent
     * @return
     */
    public ApiResult createBinding(final Context context, BindingEntry bindingEntry,
            ShareContent shareContent);

}
