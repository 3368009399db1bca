package com.dradetro.planit.Model;

/**
 * Reply to a promo code check: success "yes"/"no" and message.
 */
public class PromocodeExitsResponce {
    String success,message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
