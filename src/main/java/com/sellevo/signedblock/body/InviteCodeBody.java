/*
 * Request body that carries one invitation code, set only by its constructor.
 */
package com.sellevo.signedblock.body;

public class InviteCodeBody {
    /**
     * invitationCode : 85difd
     */
    private String invitationCode;

    public InviteCodeBody(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
