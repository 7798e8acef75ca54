/*
 * State for the seal details screen; the edits themselves live in bean.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;

import java.util.List;

public class SealDetailsViewData {
    public String esealId;
    public String companyId;
    public String useSealCode;
    public String mMgrUserId;
    public int all;
    /**
     * Stays null until the list of seal users is assigned.
     */
    public List<ChoosePeople> usesList;
    /**
     * The seal as loaded; edits go into it and modifySeal sends it back.
     */
    public SealDetailsBean bean = new SealDetailsBean();
    public boolean showMore;
}
