/*
 * Six strings passed positionally to one constructor; token and apiToken sit next to each other,
 * so mixing them up compiles silently.
 */
package com.sellevo.signedblock.body.business_negotiation;

/**
 * Creates a business-negotiation group: its name and content, the IM and app tokens, the
 * participants (the id list as text) and the group image.
 */
public class InitiateBusinessTalkBody {
    public String name;
    public String content;
    public String token;
    public String apiToken;
    /**
     * The participant ids arrive here already turned into text; this class neither builds nor
     * checks that text.
     */
    public String addData;
    public String groupImage;

    public InitiateBusinessTalkBody(String name, String content, String token, String apiToken, String addData, String groupImage) {
        this.name = name;
        this.content = content;
        this.token = token;
        this.apiToken = apiToken;
        this.addData = addData;
        this.groupImage = groupImage;
    }
}
