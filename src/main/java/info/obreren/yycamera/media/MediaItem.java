/*
 * Base for gallery entries, serializable and ordered through compareTo, which delegates to
 * compareTime. Subclasses change the ordering by overriding compareTime, as albums do.
 */
package info.obreren.yycamera.media;

import java.io.Serializable;

public class MediaItem implements Serializable, Comparable {

	private long id;
	private long timestamp;
	private int count;
	private String name;
	
	private Visibility type; //公开还是私有

	public int compareTime(MediaItem another) {
		// Compared rather than subtracted, so a large long difference cannot overflow an int; for
		// example, 5 against 9 gives -1 and 9 against 5 gives 1.
		return this.timestamp < another.timestamp ? -1 : (this.timestamp == another.timestamp ? 0 : 1);
	}
	
	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setType(Visibility type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Visibility getType() {
		return type;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	@Override
	public int compareTo(Object another) {
		return compareTime((MediaItem) another);
	}

	public int getCount() {
		return count;
	}

}
