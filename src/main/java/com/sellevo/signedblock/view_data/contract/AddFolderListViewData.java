/*
 * State for choosing a contract folder; the selection starts unselected.
 */
package com.sellevo.signedblock.view_data.contract;

public class AddFolderListViewData {
    public String contractId;
    //folderType  0新建合同  1文件夹管理 2合同文件夹
    public int folderType;
    public int sourceType;
    public String companyId;
    // 选中的文件夹id, -1 未选
    public int mFileId = -1;
}
