package com.dradetro.planit.Model;

/**
 * Reply to an event abuse report: success "yes"/"no" and message.
 */
public class EventAbuseResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
