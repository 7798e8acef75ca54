/*
 * Plain holder with no logic; folderId and mSignMainBean start null and signingOrder starts at 0.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.SignMainBean;

/**
 * What the camera was opened for; handed on to the photo list after the photos are taken.
 */
public class CameraViewData {
    public String folderId;
    public SignMainBean mSignMainBean;
    public int signingOrder;
}
