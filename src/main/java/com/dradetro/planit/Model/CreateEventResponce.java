package com.dradetro.planit.Model;

/**
 * Reply to event create and update: success "yes"/"no" and message.
 */
public class CreateEventResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
