package com.sellevo.signedblock.utils;

import android.content.Context;

import java.io.File;

/**
 * Display values derived from a contract's state fields (the same fields YqlIntentUtils routes an
 * opened contract by), and where the liveness check leaves its image.
 */
public class DataUtil {

    /**
     * Where the liveness check leaves the face image it took: face.jpg in the external cache.
     */
    public static String getFaceRecognitionPath(Context context) {
        return context.getExternalCacheDir() + File.separator + "face.jpg";
    }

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
     * Auth status 1 (person) and 3 (person and enterprise) mean the person is authenticated.
     */
    public static boolean isPersonAuthed(int authStatus) {
        return authStatus == 1 || authStatus == 3;
    }

    /**
     * The file name a contract is sent under: the server holds it as a PDF, so the name gets the
     * ".pdf" extension in place of its own ("a.docx" and "a" give "a.pdf").
     */
    public static String dealContractFileName(String contractFileName) {
        if (contractFileName == null || contractFileName.isEmpty()) {
            return contractFileName;
        }
        int dot = contractFileName.lastIndexOf('.');
        return (dot > 0 ? contractFileName.substring(0, dot) : contractFileName) + ".pdf";
    }

    /**
     * The lower-case extension of a file name or URL ("pdf", "docx"), or "" without one.
     */
    public static String getFileType(String url) {
        if (url == null) {
            return "";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
