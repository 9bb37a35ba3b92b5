/*
 * Holds one recording's details in a mutable object. These are the file name, path, duration, size
 * text and creation timestamp, plus category, favorite, existence, cloud and folder values that
 * are set afterwards through setters. The empty constructor leaves every field at its default of
 * null, 0 or false. The five-argument constructor fills only the first five values, so the others
 * stay at their defaults until they are set.
 */
package com.aldetia.soundrecorder2.model;

public class RecordsItem {

    public RecordsItem(){}

    /**
     * Distinct int codes for item kinds: normal is 1, header 2, date 3 and footer 4.
     */
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_HEADER = 2;
    public static final int ITEM_TYPE_DATE = 3;
    public static final int ITEM_TYPE_FOOTER = 4;

    /**
     * The duration arrives as an int and widens into the long field, so a value beyond int range
     * can only be stored through setDuration.
     */
    public RecordsItem(String fileName, String path, int duration,
                       String size, long createdTimeStamp) {
        this.fileName = fileName;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.createdTimeStamp = createdTimeStamp;
    }


    private int TYPE;
    private int mID;
    private int categoryID;
    private String categoryName;
    private String fileName;
    private String path;
    private boolean isExsits;
    private boolean favorite;
    private boolean cloudPresence;
    private long duration;
    /**
     * Size is kept as text rather than a number, so it is returned exactly as it was passed in,
     * with no unit conversion.
     */
    private String size;
    private long createdTimeStamp;
    /**
     * Stays null unless setFolderID is called, because neither constructor sets it.
     */
    private String folderID;

    public int getID() {
        return mID;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public boolean isExsits() {
        return isExsits;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public long getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public int getCategoryId() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setExsits(boolean exsits) {
        isExsits = exsits;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCreatedTimeStamp(long createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean getCloudPresence() {
        return cloudPresence;
    }

    public void setCloudPresence(boolean cloudPresence) {
        this.cloudPresence = cloudPresence;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }
}
