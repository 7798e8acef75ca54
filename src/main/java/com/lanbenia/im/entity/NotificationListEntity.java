/*
 * One item of the announcement list, read straight from its fields. content.type decides which
 * Data fields carry meaning: the withdrawal fields for type 2 and the review fields otherwise.
 * type_text holds the label as delivered.
 */
package com.lanbenia.im.entity;

/**
 * One announcement to the user: who published it and when (seconds), its title and its content
 * (type 2 a withdrawal with its money and time, others a review with its result and amounts).
 */
public class NotificationListEntity {
    public int id;
    public int is_checker;
    public String publisher_name;
    public long addtime;
    public String title;
    public Content content;

    public static class Content {
        public int type;
        public String type_text;
        public Data data;
    }

    public static class Data {
        public String money;
        public String checked_text;
        public long take_time;
        public long addtime;
        public String redpage_money;
        /**
         * A number here, unlike the text amounts beside it.
         */
        public double refund_money;
        public String tj_user_name;
    }
}
