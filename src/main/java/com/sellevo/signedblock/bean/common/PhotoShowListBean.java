/*
 * Describes one photo or file entry by its URLs, file and album IDs, type codes, selection flag
 * and local path, and can be passed between Android components as a Parcelable. Only photoUrl,
 * thumbUrl, photoFileId, albumId, fileType and isSelected go through the parcel. contractFileName,
 * coverPicture, myfileType, fileOriginType and localPath are null or 0 on an instance rebuilt by
 * CREATOR.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * photo 实体
 */
public class PhotoShowListBean implements Parcelable {
    private String photoUrl;
    private String thumbUrl;
    private String photoFileId;
    private String albumId;
    private int fileType;
    private String contractFileName;

    /**
     * getFileName and setFileName read and write the contractFileName field; the accessor names
     * differ from the field name.
     */
    public String getFileName() {
        return contractFileName;
    }

    public void setFileName(String contractFileName) {
        this.contractFileName = contractFileName;
    }

    private String coverPicture;
    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    private String myfileType;
    private int fileOriginType;

    public PhotoShowListBean() {
    }

    /**
     * isSelected and localPath are public fields and also have accessors, so either route reaches
     * the same value.
     */
    public boolean isSelected;
    public String localPath;

    protected PhotoShowListBean(Parcel in) {
        // Reads four strings, one int, then one byte, the exact order writeToParcel writes them; a
        // nonzero byte becomes true.
        photoUrl = in.readString();
        thumbUrl = in.readString();
        photoFileId = in.readString();
        albumId = in.readString();
        fileType = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(thumbUrl);
        dest.writeString(photoFileId);
        dest.writeString(albumId);
        dest.writeInt(fileType);
        // The boolean is written as a byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoShowListBean> CREATOR = new Creator<PhotoShowListBean>() {
        @Override
        public PhotoShowListBean createFromParcel(Parcel in) {
            return new PhotoShowListBean(in);
        }

        @Override
        public PhotoShowListBean[] newArray(int size) {
            return new PhotoShowListBean[size];
        }
    };

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPhotoFileId() {
        return photoFileId;
    }

    public void setPhotoFileId(String photoFileId) {
        this.photoFileId = photoFileId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getMyfileType() {
        return myfileType;
    }

    public void setMyfileType(String myfileType) {
        this.myfileType = myfileType;
    }

    public int getFileOriginType() {
        return fileOriginType;
    }

    public void setFileOriginType(int fileOriginType) {
        this.fileOriginType = fileOriginType;
    }
}
