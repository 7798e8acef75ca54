/*
 * Holds the URLs and IDs of one photographed file and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the five string fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class TakeFilePhotoDetailBean implements Parcelable {
    private String fileUrl;
    private String thumbUrl;
    private String newImageId;
    private String fileId;
    /**
     * Read and written only through getFileName and setFileName; no accessor carries this field's
     * own name.
     */
    private String contractFileName;
    public TakeFilePhotoDetailBean() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; moving a field in one
     * method but not the other puts values into the wrong fields.
     */
    protected TakeFilePhotoDetailBean(Parcel in) {
        fileUrl = in.readString();
        thumbUrl = in.readString();
        newImageId = in.readString();
        fileId = in.readString();
        contractFileName = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<TakeFilePhotoDetailBean> CREATOR = new Creator<TakeFilePhotoDetailBean>() {
        @Override
        public TakeFilePhotoDetailBean createFromParcel(Parcel in) {
            return new TakeFilePhotoDetailBean(in);
        }

        @Override
        public TakeFilePhotoDetailBean[] newArray(int size) {
            return new TakeFilePhotoDetailBean[size];
        }
    };

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getNewImageId() {
        return newImageId;
    }

    public void setNewImageId(String newImageId) {
        this.newImageId = newImageId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return contractFileName;
    }

    public void setFileName(String contractFileName) {
        this.contractFileName = contractFileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUrl);
        dest.writeString(thumbUrl);
        dest.writeString(newImageId);
        dest.writeString(fileId);
        dest.writeString(contractFileName);
    }
}
