package com.sellevo.signedblock.bean.common;

/**
 * A row of the second smart-seal panel (SelectTheSealListViewData2); nothing reads its fields, so it
 * carries none.
 */
public class ChooseSealListBean {
}
