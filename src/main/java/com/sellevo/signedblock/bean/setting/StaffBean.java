/*
 * A read-only staff record filled from the response, with hire and departure dates kept as server
 * text and a public picker flag.
 */
package com.sellevo.signedblock.bean.setting;

/**
 * A member of a company's staff; isAdmin is 1 for the enterprise admin, isSelected marks it in a
 * picker.
 */
public class StaffBean {
    private String userId;
    private String realName;
    private String mobile;
    private String userPic;
    private String hireDate;
    private String departureDate;
    /**
     * Kept as the raw int; isAdmin() compares it with 1, so 0, 2 or any other value reads as not
     * admin.
     */
    private int isAdmin;
    public boolean isSelected;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getHireDate() {
        return hireDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public boolean isAdmin() {
        return isAdmin == 1;
    }
}
