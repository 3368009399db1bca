package com.dradetro.planit.Model;

/**
 * Reply to a user abuse report: success "yes"/"no" and message.
 */
public class UserAbuseResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
