package info.obreren.yycamera.platform;

import info.obreren.yycamera.utils.LogUtils;

import com.aviary.android.feather.library.utils.IOUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 账户管理
 */
public abstract class AccountStore {
	private static final String TAG = AccountStore.class.getName();
	
	/**
	 * 根据所登陆的平台KEY对存放在文件系统的OAuth认证信息进行key命名处理
	 * @param account
	 * @param platformKey
	 * @return
	 */
	public abstract String buildKey(PlatformAccount account, String platformKey);

	/**
	 * 列出某平台的所有账号
	 * 
	 * @param type
	 * @return
	 * @throws PlatformException
	 */
	public abstract List listAccountsByPlatform(String type)
			throws PlatformException;

	/**
	 * 列出系统中所有平台所绑定的账号
	 * 
	 * @return
	 */
	public abstract List listAccounts();

	/**
	 * 将对象序列化到文件
	 * 
	 * @param object
	 * @param fileName
	 * @return
	 */
	public static boolean saveObject(Serializable object, String fileName) {
		boolean b = false;
		
		FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
			fos = new FileOutputStream(fileName);
			oos = new ObjectOutputStream(fos);
	        oos.writeObject(object);
	        oos.flush();
			b = true;
		} catch (Exception e1) {
			LogUtils.logWarning(TAG, "序列化到文件失败", e1);
		} finally {
			IOUtils.closeSilently(fos);
			IOUtils.closeSilently(oos);
		}
		
		return b;
	}

	/**
	 * 读取对象文件，并返回对象实例
	 * 
	 * @param fileName
	 * @return
	 */
	public static Serializable loadObject(String fileName) {
		FileInputStream fis = null;
		ObjectInputStream objectInputStream = null;
		Serializable retObject = null;
		try {
			fis = new FileInputStream(fileName);
			objectInputStream = new ObjectInputStream(fis);
	
			retObject = (Serializable) objectInputStream.readObject();
			return retObject;
		} catch (Exception e) {
			LogUtils.logWarning(TAG, "反序列化到对象失败", e);
		} finally {
			IOUtils.closeSilently(fis);
			IOUtils.closeSilently(objectInputStream);
		}
		
		return retObject;
	}

	/**
	 * 保存账号
	 * 
	 * @param type
	 * @param account
	 * @return 是否保存成功
	 */
	public abstract boolean saveAccount(String type, PlatformAccount account);

	/**
	 * 删除账号
	 * 
	 * @param type
	 * @return 是否成功
	 */
	public abstract boolean removeAccount(String type);

	/**
	 * 绑定账号
	 * 
	 * @param type
	 * @param userName
	 * @param token
	 * @throws PlatformException
	 */
	public abstract void bindAccount(String type, String userName, String token)
			throws PlatformException;

	/**
	 * 更新账号
	 * 
	 * @param type
	 * @param account
	 * @return
	 */
	public abstract boolean updateAccount(String type, PlatformAccount account);

	/**
	 * 是否已绑定了某平台
	 * 
	 * @param platformKey
	 * @return
	 */
	public abstract boolean isBound(String platformKey)
			throws PlatformException;

	/**
	 * 是否现代表了可代表某平台的用户在系统中存在
	 * 
	 * @param platformKey
	 * @return
	 * @throws PlatformException
	 */
	public abstract boolean hasAccount(String platformKey)
			throws PlatformException;
}
