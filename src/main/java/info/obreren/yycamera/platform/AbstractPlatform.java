/*
 * Base for platform providers, keeping the user map given at construction; PlatformFactory
 * compares its userName entry to decide whether an instance can be reused.
 */
package info.obreren.yycamera.platform;

import java.util.Map;

/**
 * 所有平台的抽象基类
 * 
 */
public abstract class AbstractPlatform implements PlatformProvider {
    private static final String TAG = AbstractPlatform.class.getName();

    /**
     * 绑定的用户参数
     */
    protected Map userInfo;

    /**
     * 根据用户信息，创建一个平台实例
     * 
     * @param userMap
     */
    public AbstractPlatform(Map userMap) {
        this.userInfo = userMap;
    }

}
