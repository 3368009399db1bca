package com.dradetro.planit.Model;

/**
 * Invited user as in EventDetailResponce.InvitedUserModel; only named as a list type.
 */
public class InviteUserModel {
    String id,full_name,profile_picture,profile_picture_thumb;
}
