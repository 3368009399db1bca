package com.dradetro.planit.Model;

/**
 * Reply to blocking or unblocking a user or an event. data.is_blocked is "1" when now blocked.
 */
public class BlockUserResponce {
    String success;
    BlockUserModel data;

    public String getSuccess() {
        return success;
    }

    public BlockUserModel getData() {
        return data;
    }

    public static class BlockUserModel {
        String is_blocked;

        public String getIs_blocked() {
            return is_blocked;
        }
    }
}
