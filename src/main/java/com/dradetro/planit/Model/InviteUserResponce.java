package com.dradetro.planit.Model;

/**
 * Reply to inviting users to an event: success "yes"/"no" and message.
 */
public class InviteUserResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
