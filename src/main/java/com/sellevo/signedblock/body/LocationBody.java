/*
 * Request body that ties a contract id to a position; coordinates are strings, so the caller
 * chooses their text form and precision.
 */
package com.sellevo.signedblock.body;

/**
 * Where a contract was viewed: coordinates and the address parts the geocoder gave.
 */
public class LocationBody {
    public String contractId;
    public String longitude;
    public String latitude;
    /**
     * The five address parts are stored as given, including null for any part the caller does not
     * have.
     */
    public String countryName;
    public String adminArea;
    public String locality;
    public String subLocality;
    public String featureName;

    public LocationBody(String contractId, String longitude, String latitude, String countryName, String adminArea,
                        String locality, String subLocality, String featureName) {
        this.contractId = contractId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.countryName = countryName;
        this.adminArea = adminArea;
        this.locality = locality;
        this.subLocality = subLocality;
        this.featureName = featureName;
    }
}
