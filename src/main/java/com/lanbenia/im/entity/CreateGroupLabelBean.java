/*
 * Holds a list of Parcelable tag beans, so EditFieldActivity can receive them through an intent.
 */
package com.lanbenia.im.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The hobby tags a member can choose from.
 */
public class CreateGroupLabelBean {
    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public int id;
        public String tagname;
        public boolean isChecked;

        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, then tagname, then isChecked as a
         * byte. Changing one side without the other corrupts every field after the change.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            tagname = in.readString();
            // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
            isChecked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(tagname);
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
