package com.sellevo.signedblock.utils;

/**
 * Display values derived from a contract's state fields (the same fields YqlIntentUtils routes an
 * opened contract by).
 */
public class DataUtil {

    public static String getContractStatus(int contractStatus, int queryType, int status, int userSignStatus) {
        switch (status) {
            case 0:
            case 2:
            case 7:
                return userSignStatus == 2 ? "已签署" : "待我签署";
            case 1:
                return "签署中";
            case 5:
                return "已过期";
            case 6:
                return "草稿";
            case 8:
                return "已完成";
            default:
                return "签署中";
        }
    }

    /**
     * orange: waiting for me; green: done; blue: waiting for others; anything else: default.
     */
    public static String getContractStatusColor(int contractStatus, int queryType, int status, int userSignStatus) {
        String text = getContractStatus(contractStatus, queryType, status, userSignStatus);
        switch (text) {
            case "待我签署":
                return "orange";
            case "已签署":
            case "已完成":
                return "green";
            case "签署中":
                return "blue";
            default:
                return "default";
        }
    }

    /**
     * Where the face recognition camera leaves the user's face picture.
     */
    public static String getFaceRecognitionPath(android.content.Context context) {
        return new java.io.File(context.getFilesDir(), "face/face.jpg").getAbsolutePath();
    }
}
