/*
 * Form fields for creating a seal; all start at null, 0 or false.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;

import java.util.ArrayList;

public class NewSealViewData {
    public String companyId;
    public String lisense;
    public String sealCode;
    public String useSealCode;
    public String sealName;
    public String comments;
    public String sealTypeName;
    public String sealStatusName;
    public String sealMangerId;
    public String sealManger;
    public int addSealType;
    public int inKindType;
    public int sealType;
    public int sealStatus;
    public int all;
    /**
     * Stays null until chosen people are assigned.
     */
    public ArrayList<ChoosePeople> usesList;
}
