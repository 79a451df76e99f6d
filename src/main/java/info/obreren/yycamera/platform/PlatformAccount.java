/*
 * Holds one bound user account and writes itself field by field through Externalizable, so
 * AccountStore.saveObject and loadObject can store it in files and read it back. The full
 * constructor sets every field and derives userIdHash from userId. The no-argument constructor
 * serves deserialization, after which readExternal fills in the fields.
 */
package info.obreren.yycamera.platform;

import info.obreren.yycamera.utils.AppUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 保存用户名账号信息
 */
public class PlatformAccount implements Externalizable {
	private static final String TAG = PlatformAccount.class.getName();
	
	private String userId;
	private String userIdHash;
	private String userName;
	private int level;
	private long timestamp;
	private String token;

	/**
	 * No argument constructor
	 */
	public PlatformAccount() {
		// Externalizable deserialization calls this public no-argument constructor before
		// readExternal, so it must stay public.
		this.level = 0;
		this.timestamp = 0;
	}

	/**
	 * Constructor
	 * 
	 * @param userId
	 * @param userName
	 * @param level
	 * @param timestamp
	 * @param token
	 */
	public PlatformAccount(String userId, String userName, int level,
			long timestamp, String token) {
		super();
		this.userId = userId;
		// Derived once here; readExternal restores the stored value instead of computing it again.
		this.userIdHash = AppUtils.getFileNameFromPath(userId);
		this.userName = userName;
		this.level = level;
		this.timestamp = timestamp;
		this.token = token;
	}

	/**
	 * userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * level
	 */
	public long getLevel() {
		// Widens the int field to long.
		return level;
	}

	/**
	 * timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getUserIdHash() {
		return this.userIdHash;
	}
	
	public String getToken() {
		return this.token;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException {
		// Reads in exactly the order writeExternal writes: userId, userIdHash, userName, level,
		// timestamp, token. Changing either order breaks files saved earlier.
		userId = input.readUTF();
		userIdHash = input.readUTF();
		userName = input.readUTF();
		level = input.readInt();
		timestamp = input.readLong();
		token = input.readUTF();
	}

	@Override
	public String toString() {
		return org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(this, org.apache.commons.lang.builder.ToStringStyle.SHORT_PREFIX_STYLE);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeUTF(userId);
		out.writeUTF(userIdHash);
		out.writeUTF(userName);
		out.writeInt(level);
		out.writeLong(timestamp);
		out.writeUTF(token);
	}

}
