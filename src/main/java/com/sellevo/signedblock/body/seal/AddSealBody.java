/*
 * Public-field request body with no constructor: callers fill each field directly, and unset ints
 * stay 0 while strings and userIds stay null.
 */
package com.sellevo.signedblock.body.seal;

import java.util.List;

/**
 * A new seal (addSeal): its fields, users (all = 1 for everyone) and manager.
 */
public class AddSealBody {
    public String companyId;
    public String sealCode;
    public String useSealCode;
    public String sealName;
    public int sealType;
    public int status;
    public String comments;
    public int all;
    public List<String> userIds;
    public String mgrUserId;
    public String lisense;
    public int inKindType;
}
