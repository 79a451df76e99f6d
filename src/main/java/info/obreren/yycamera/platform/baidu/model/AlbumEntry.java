package info.obreren.yycamera.platform.baidu.model;

/**
 * 同步比较中的一张照片：文件名及要做的操作（10 本地删除，20 服务器删除，30 上传，40 下载）。
 * Entries are ordered and equal by name alone, so sets of them compare by file name.
 */
public class AlbumEntry implements Comparable, Cloneable {

	private String fileName;

	private int operation;

	public AlbumEntry() {
	}

	public void setName(String name) {
		this.fileName = name;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setIndex(int operation) {
		this.operation = operation;
	}

	public int getOperation() {
		return operation;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public int compareTo(Object another) {
		return fileName.compareTo(((AlbumEntry) another).fileName);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AlbumEntry && fileName.equals(((AlbumEntry) o).fileName);
	}

	@Override
	public int hashCode() {
		return fileName.hashCode();
	}
}
