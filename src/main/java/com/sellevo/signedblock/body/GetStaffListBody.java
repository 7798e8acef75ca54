/*
 * Staff list query body. companyId and type are always set, and each longer constructor adds one
 * filter: typeText, realName, or realName plus the like flag.
 */
package com.sellevo.signedblock.body;

public class GetStaffListBody {

    /**
     * companyId : 12335
     * type : 1
     * subVersion : 1.0
     * typeText : 1
     * realName (共同审核人)
     * like
     */

    public String companyId;
    public Integer type;
    /**
     * Always 1.0. It is private with no accessor, so callers cannot change it.
     */
    private String subVersion = "1.0";
    public Integer typeText;
    public String realName;
    public boolean like;

    public GetStaffListBody(String companyId, Integer type) {
        this.companyId = companyId;
        this.type = type;
    }

    public GetStaffListBody(String companyId, Integer type, Integer typeText) {
        this.companyId = companyId;
        this.type = type;
        this.typeText = typeText;
    }

    /**
     * A literal null as the third argument matches both this overload and the Integer one, so it
     * will not compile without a cast.
     */
    public GetStaffListBody(String companyId, Integer type, String realName) {
        this.companyId = companyId;
        this.type = type;
        this.realName = realName;
    }

    public GetStaffListBody(String companyId, Integer type, String realName, boolean like) {
        this.companyId = companyId;
        this.type = type;
        this.realName = realName;
        this.like = like;
    }

}
