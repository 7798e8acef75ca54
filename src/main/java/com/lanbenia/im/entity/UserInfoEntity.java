/*
 * Reply to a profile read whose data is Parcelable, so the whole profile can be put in an Intent
 * or Bundle and rebuilt on the other side. The wallet and level values stay text exactly as
 * delivered, and outlet_id is the only number.
 */
package com.lanbenia.im.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of readprofile: the user's IM profile, balances and levels.
 */
public class UserInfoEntity extends BaseEntity {
    public Entity data;

    /** Parcelable, as the mine tab hands it to the settings screen. */
    public static class Entity implements Parcelable {
        public String user_name;
        public String headimgurl;
        public String phone;
        public String easemob_username;
        public String wallet_price;
        public String wallet_jubi;
        public String wallet_credit;
        public String wallet_hc;
        public String user_level;
        public String maker_level_text;
        public String id;
        public String signature;
        public int outlet_id;

        public Entity() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: twelve strings, then
         * outlet_id as an int. A field added to one method but not at the same position in the
         * other shifts every later read.
         */
        protected Entity(Parcel in) {
            user_name = in.readString();
            headimgurl = in.readString();
            phone = in.readString();
            easemob_username = in.readString();
            wallet_price = in.readString();
            wallet_jubi = in.readString();
            wallet_credit = in.readString();
            wallet_hc = in.readString();
            user_level = in.readString();
            maker_level_text = in.readString();
            id = in.readString();
            signature = in.readString();
            outlet_id = in.readInt();
        }

        /**
         * A null string is written as null and read back as null by readString, so absent values
         * survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_name);
            dest.writeString(headimgurl);
            dest.writeString(phone);
            dest.writeString(easemob_username);
            dest.writeString(wallet_price);
            dest.writeString(wallet_jubi);
            dest.writeString(wallet_credit);
            dest.writeString(wallet_hc);
            dest.writeString(user_level);
            dest.writeString(maker_level_text);
            dest.writeString(id);
            dest.writeString(signature);
            dest.writeInt(outlet_id);
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so there are no content flags to report.
            return 0;
        }

        /**
         * Parcelable needs this public static field named CREATOR; Android uses it to rebuild an
         * Entity, or an array of them, from a Parcel.
         */
        public static final Creator<Entity> CREATOR = new Creator<Entity>() {
            @Override
            public Entity createFromParcel(Parcel in) {
                return new Entity(in);
            }

            @Override
            public Entity[] newArray(int size) {
                return new Entity[size];
            }
        };
    }
}
