package com.dradetro.planit.Model;

/**
 * Reply to follow and unfollow. data.is_follow is "1" when the user is now followed.
 */
public class UserFollowResponce {
    String success;
    UserFollowModel data;

    public String getSuccess() {
        return success;
    }

    public UserFollowModel getData() {
        return data;
    }

    public static class UserFollowModel {
        String is_follow;

        public String getIs_follow() {
            return is_follow;
        }
    }
}
