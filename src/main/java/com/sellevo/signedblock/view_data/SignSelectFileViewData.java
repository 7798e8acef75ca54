/*
 * Plain state for the file-picker screen with public fields; mSignMainBean starts null until it is
 * set.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.SignMainBean;

/**
 * What the file picker was opened for: signingOrder 4 opens the uploaded file, 5 starts a group
 * signing, anything else goes on to the sign settings with this signing body.
 */
public class SignSelectFileViewData {
    public int signingOrder;
    public SignMainBean mSignMainBean;
}
