package com.dradetro.planit.Model;

/**
 * Reply to a sent friend request: success "yes"/"no" and message.
 */
public class SendFriendRequestResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
