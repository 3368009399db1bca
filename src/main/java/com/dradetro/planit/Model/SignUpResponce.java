package com.dradetro.planit.Model;

/**
 * Reply to a sign-up: status fields and the new user's record, shaped as in a sign-in reply.
 */
public class SignUpResponce {
    String success,message;
    LoginResponce.LoginModel data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LoginResponce.LoginModel getData() {
        return data;
    }
}
