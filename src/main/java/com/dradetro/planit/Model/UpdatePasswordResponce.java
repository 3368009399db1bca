package com.dradetro.planit.Model;

/**
 * Plain status reply (password change, join, logout, delete, friend and invite answers): success "yes"/"no" and message.
 */
public class UpdatePasswordResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
