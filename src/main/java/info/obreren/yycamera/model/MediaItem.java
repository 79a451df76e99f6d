/*
 * Mutable holder for one media entry: identity, title, paths and URLs, timestamps, dimensions and
 * byte size, orientation, location, album, thumbnail, duration and MIME type. Values go in through
 * setters and come back through getters where one exists. Nothing is checked or converted in
 * between, so callers decide units and formats.
 */
package info.obreren.yycamera.model;

public class MediaItem {

    private long id;

    private String title;

    private String imagePath;

    private String localPath;

    private long addedTime;

    private long dateTaken;

    private String url;

    private int width;

    private int height;

    private long size;

    private int orientation;

    /**
     * Longitude and latitude stay 0.0 until set, which is also a real coordinate, so a zero pair
     * alone does not mean the location is unknown.
     */
    private double longitude;

    private double latitude;

    /**
     * Starts at -1, not 0, so an unset rotation differs from a rotation set to 0; every other
     * numeric field starts at 0.
     */
    private int rotation = -1;

    private long albumId;

    private String thumbUrl;

    private long duration;

    private String mimeType;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * localPath and imagePath are independent fields; setting one leaves the other as it was.
     */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
