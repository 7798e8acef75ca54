/*
 * Request body built once from the authentication form and the scan; its private fields have no
 * getters, so the constructor is the only way to set them.
 */
package com.sellevo.signedblock.body;

/**
 * The ID card a user submits for personal authentication: the form's name and number, the rest as
 * read by the scanner, and the uploaded front and back images.
 */
public class IdCardBody {
    private String idNumber;
    /**
     * Passed straight through; its values are not defined in this class.
     */
    private int authType;
    private String name;
    /**
     * "1" male, "2" female
     */
    private String sex;
    private String nation;
    private String birthday;
    /**
     * Each side carries both its uploaded file id and its URL, so both uploads must finish before
     * this body can be built.
     */
    private String frontId;
    private String frontUrl;
    private String backId;
    private String backUrl;
    private String address;
    private String issuedBy;
    /**
     * The card's validity range as text; no date format is enforced.
     */
    private String startDate;
    private String endDate;

    /**
     * Fourteen positional parameters, mostly strings, so putting frontId where backId belongs, or
     * name where nation belongs, still compiles.
     */
    public IdCardBody(String idNumber, int authType, String name, String sex, String nation, String birthday,
                      String frontId, String frontUrl, String backId, String backUrl, String address,
                      String issuedBy, String startDate, String endDate) {
        this.idNumber = idNumber;
        this.authType = authType;
        this.name = name;
        this.sex = sex;
        this.nation = nation;
        this.birthday = birthday;
        this.frontId = frontId;
        this.frontUrl = frontUrl;
        this.backId = backId;
        this.backUrl = backUrl;
        this.address = address;
        this.issuedBy = issuedBy;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
