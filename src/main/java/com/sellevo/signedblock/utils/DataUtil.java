/*
 * Stateless helpers that turn contract, seal and auth codes into display text, color names and
 * list entries. There are also path and file-name helpers for downloaded and sent contracts.
 * getContractStatusColor works from the exact text getContractStatus returns, so the two must
 * change together.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;

import com.sellevo.signedblock.bean.common.ContractCount;
import com.sellevo.signedblock.bean.setting.ContractListFragmentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Display values derived from a contract's state fields (the same fields YqlIntentUtils routes an
 * opened contract by), and where the liveness check leaves its image.
 */
public class DataUtil {

    /**
     * Where the liveness check leaves the face image it took: face.jpg in the external cache.
     */
    public static String getFaceRecognitionPath(Context context) {
        // Sits in the app's external cache, so the image is removed with the app.
        return context.getExternalCacheDir() + File.separator + "face.jpg";
    }

    /**
     * Where a downloaded contract is saved: the folder under the public Downloads, named after
     * the contract.
     */
    public static String getPdfFilePath(String folder, String contractName) {
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), folder);
        // Creates the folder and any missing parents and leaves an existing folder as it is. The
        // contract name is used as given for the file name.
        dir.mkdirs();
        return new File(dir, contractName + ".pdf").getPath();
    }

    public static String getContractStatus(int contractStatus, int queryType, int status, int userSignStatus) {
        // Status picks the text. For 0, 2 and 7, userSignStatus 2 gives "已签署" and any other value
        // gives "待我签署". Unlisted codes fall back to "签署中", the same as 1.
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
        // Matches on the strings returned above. Renaming one there turns its color into "default"
        // unless it is renamed here too.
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
     * The title a shared contract goes under.
     */
    public static String getShareContractName(String contractName) {
        return "《" + contractName + "》";
    }

    /**
     * The status entries of the contract list, with the counts of detail (0 when it is null).
     * Query type 4 lists the user's contracts; status 10 stands for completed, -1 for all.
     */
    public static List<ContractListFragmentBean> getContractStatusList(ContractCount detail, int type) {
        ContractCount count = detail == null ? new ContractCount() : detail;
        List<ContractListFragmentBean> list = new ArrayList<>();
        // The order of these six entries is the order of the returned list. Each entry carries its
        // title, count, query type 4, status code and the caller's type.
        list.add(new ContractListFragmentBean("待我签署", count.getWaitForMeToSign(), 4, 0, type));
        list.add(new ContractListFragmentBean("待他人签署", count.getToBeSignedByOthers(), 4, 1, type));
        list.add(new ContractListFragmentBean("已完成", count.getOver(), 4, 10, type));
        list.add(new ContractListFragmentBean("已过期", count.getBeOverdue(), 4, 5, type));
        list.add(new ContractListFragmentBean("草稿", count.getDraft(), 4, 6, type));
        list.add(new ContractListFragmentBean("全部", count.getAll(), 4, -1, type));
        return list;
    }

    /**
     * Whether the text is a MAC address (six hex pairs split by ':' or '-').
     */
    public static boolean judgeMacAddress(String text) {
        // The whole text must match, and the separators may be mixed. "AA:BB-CC:DD-EE:FF" passes,
        // while "AABBCCDDEEFF" fails.
        return text != null && text.matches("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}");
    }

    /**
     * The list without repeated items, in first-seen order.
     */
    public static <T> List<T> delRepeatList(List<T> list) {
        // Items are compared by equals and hashCode. The result is always a new list, and an empty
        // one for null.
        return list == null ? new ArrayList<>() : new ArrayList<>(new LinkedHashSet<>(list));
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
        // A leading dot is not taken as an extension, so ".a" gives ".a.pdf". A null or empty name
        // is returned unchanged.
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

    /**
     * A seal's status: 1 in use, 2 stopped, 3 cancelled.
     */
    public static String getSealStatusName(int status) {
        // Any other code gives an empty string.
        switch (status) {
            case 1:
                return "启用";
            case 2:
                return "停用";
            case 3:
                return "注销";
            default:
                return "";
        }
    }

    /**
     * The kind of a seal row: 0 electronic, 1 physical, 2 both.
     */
    public static String getSealType(Integer type) {
        // A null or unlisted type gives an empty string.
        if (type == null) {
            return "";
        }
        switch (type) {
            case 0:
                return "电子印章";
            case 1:
                return "实物印章";
            case 2:
                return "电子+实物印章";
            default:
                return "";
        }
    }
}
