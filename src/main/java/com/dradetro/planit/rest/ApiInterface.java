/*
 * Declares the app's REST endpoints as a Retrofit service interface, and Retrofit generates the
 * implementation that turns each method into an HTTP POST to a path relative to the client's base
 * URL. Each method returns an unexecuted Call, which the caller runs synchronously with execute()
 * or asynchronously with enqueue(). A Call can be run only once, so a retry needs clone(). Most
 * endpoints take a string-to-string HashMap as the request body, and the configured converter
 * serializes it. Sign-up, event create and update, and profile update instead send multipart form
 * parts, in the order the parameters are declared. Some paths are shared by several methods that
 * parse the reply into different response types: following_list, get_user_detail and
 * get_event_detail each appear more than once.
 */
package com.dradetro.planit.rest;

import com.dradetro.planit.Model.AllUserRresponce;
import com.dradetro.planit.Model.BlockListingResponce;
import com.dradetro.planit.Model.BlockUserResponce;
import com.dradetro.planit.Model.CreateEventResponce;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.Model.EventAbuseResponce;
import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.Model.FavouriteEventListingResponce;
import com.dradetro.planit.Model.FavouriteEventResponce;
import com.dradetro.planit.Model.FollowersListResponce;
import com.dradetro.planit.Model.FollowersResponce;
import com.dradetro.planit.Model.FriendListingResponce;
import com.dradetro.planit.Model.HashTagOfEventResponce;
import com.dradetro.planit.Model.InviteUserResponce;
import com.dradetro.planit.Model.JoinUserResponce;
import com.dradetro.planit.Model.LoginResponce;
import com.dradetro.planit.Model.OtherUserDetailResponce;
import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.Model.PromocodeExitsResponce;
import com.dradetro.planit.Model.RequestResponce;
import com.dradetro.planit.Model.SendFriendRequestResponce;
import com.dradetro.planit.Model.SignUpResponce;
import com.dradetro.planit.Model.TermsOfUseResponce;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.Model.UserAbuseResponce;
import com.dradetro.planit.Model.UserDetailResponce;
import com.dradetro.planit.Model.UserFollowResponce;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit Interface for all the Web API Calls
 */

public interface ApiInterface {

    @POST("authentication/login")
    Call<LoginResponce> LoginUser(@Body HashMap<String, String> userRequest);

    // SignUP User

    @Multipart
    @POST("authentication/signup")
    Call<SignUpResponce> SignUPUser(@Part MultipartBody.Part full_name,
                                    @Part MultipartBody.Part email,
                                    @Part MultipartBody.Part password,
                                    @Part MultipartBody.Part phone_number,
                                    @Part MultipartBody.Part gender,
                                    @Part MultipartBody.Part about,
                                    @Part MultipartBody.Part device_token,
                                    @Part MultipartBody.Part device_type,
                                    @Part MultipartBody.Part profile_picture);


    // Change Password User
    @POST("authentication/changePassword")
    Call<UpdatePasswordResponce> ChangePassword(@Body HashMap<String, String> userRequest);

    // Terms And Condition
    @POST("page/terms")
    Call<TermsOfUseResponce> TermsOfUse(@Body HashMap<String, String> Request);

    // ForgotPAssword
    @POST("authentication/forgotPassword")
    Call<UpdatePasswordResponce> ForgotPassword(@Body HashMap<String, String> userRequest);

    // Dashboard List
    @POST("event/geteventListing")
    Call<DashboardListResponce> DashBoardList(@Body HashMap<String, String> userRequest);

    // Favourite Event List
    @POST("event/getfavouriteEventListing")
    Call<FavouriteEventListingResponce> FavouriteEventListing(@Body HashMap<String, String> userRequest);

    // Friends Activity
    @POST("event/getFriendEventListing")
    Call<DashboardListResponce> FriendsEventList(@Body HashMap<String, String> userRequest);

    // Pending Request
    @POST("event/getpendingEventListing")
    Call<PendingEventRequestListingResponce> EventPendingRequestList(@Body HashMap<String, String> userRequest);

    // Create Event
    @Multipart
    @POST("event/createEvent")
    Call<CreateEventResponce> CreateEvent(@Part MultipartBody.Part user_id,
                                          @Part MultipartBody.Part name,
                                          @Part MultipartBody.Part description,
                                          @Part MultipartBody.Part address,
                                          @Part MultipartBody.Part type,
                                          @Part MultipartBody.Part tags,
                                          @Part MultipartBody.Part city,
                                          @Part MultipartBody.Part state,
                                          @Part MultipartBody.Part latitude,
                                          @Part MultipartBody.Part longitude,
                                          @Part MultipartBody.Part invited_user,
                                          @Part MultipartBody.Part price,
                                          @Part MultipartBody.Part start_date,
                                          @Part MultipartBody.Part start_time,
                                          @Part MultipartBody.Part end_date,
                                          @Part MultipartBody.Part end_time,
                                          @Part MultipartBody.Part image);

    // Update Event
    @Multipart
    @POST("event/updateEvent")
    Call<CreateEventResponce> UpdateEvent(@Part MultipartBody.Part event_id,
                                          @Part MultipartBody.Part user_id,
                                          @Part MultipartBody.Part name,
                                          @Part MultipartBody.Part description,
                                          @Part MultipartBody.Part address,
                                          @Part MultipartBody.Part type,
                                          @Part MultipartBody.Part tags,
                                          @Part MultipartBody.Part city,
                                          @Part MultipartBody.Part state,
                                          @Part MultipartBody.Part latitude,
                                          @Part MultipartBody.Part longitude,
                                          @Part MultipartBody.Part invited_user,
                                          @Part MultipartBody.Part price,
                                          @Part MultipartBody.Part start_date,
                                          @Part MultipartBody.Part start_time,
                                          @Part MultipartBody.Part end_date,
                                          @Part MultipartBody.Part end_time,
                                          @Part MultipartBody.Part current_image,
                                          @Part MultipartBody.Part image);

    // Event Detail
    @POST("event/get_event_detail")
    Call<EventDetailResponce> EventDetail(@Body HashMap<String, String> userRequest);

    // Promocode Exist
    @POST("event/promocodeExists")
    Call<PromocodeExitsResponce> PromocodeExists(@Body HashMap<String, String> userRequest);

    // Get Followers and Following List
    @POST("authentication/following_list")
    Call<FollowersListResponce> FollowingList(@Body HashMap<String, String> userRequest);

    // Invite User To Join Event
    @POST("event/invite_user")
    Call<InviteUserResponce> InviteUserToJoinEvent(@Body HashMap<String, String> userRequest);

    // getJoinUserListing
    @POST("event/join_user_listing")
    Call<JoinUserResponce> JoinUserListing(@Body HashMap<String, String> userRequest);

    // Join To Event
    @POST("event/event_joining")
    Call<UpdatePasswordResponce> JoinToEvent(@Body HashMap<String, String> userRequest);

    // User Block/Unblock
    @POST("authentication/block_user")
    Call<BlockUserResponce> BlockUser(@Body HashMap<String, String> userRequest);

    // Add In Favourite Event List
    @POST("event/favorite")
    Call<FavouriteEventResponce> AddInFavouriteEventList(@Body HashMap<String, String> userRequest);

    // Logout User
    @POST("authentication/logout")
    Call<UpdatePasswordResponce> LogoutUser(@Body HashMap<String, String> userRequest);

    // Event Block Unblock
    @POST("event/block_event")
    Call<BlockUserResponce> EventBlock(@Body HashMap<String, String> userRequest);

    // EventBlock List
    @POST("event/getblockEventListing")
    Call<PendingEventRequestListingResponce> BlockEventList(@Body HashMap<String, String> userRequest);

    // User Block List
    @POST("authentication/getblockuserListing")
    Call<BlockListingResponce> UserBlockList(@Body HashMap<String, String> userRequest);

    // ALl User Rresponce
    @POST("authentication/getAlluserListing")
    Call<AllUserRresponce> AllUserList(@Body HashMap<String, String> userRequest);

    // user_follow
    @POST("authentication/user_follow")
    Call<UserFollowResponce> UserFollow(@Body HashMap<String, String> userRequest);

    // Unfollow_user
    @POST("authentication/unfollow_user")
    Call<UserFollowResponce> UserUnFollow(@Body HashMap<String, String> userRequest);

    // Get_user_detail
    @POST("authentication/get_user_detail")
    Call<UserDetailResponce> UserDetail(@Body HashMap<String, String> userRequest);

    // Get Request List
    @POST("authentication/getrequestListing")
    Call<RequestResponce> GetRequestList(@Body HashMap<String, String> userRequest);

    // Send Friend Request
    @POST("authentication/friend_request_send")
    Call<SendFriendRequestResponce> SendFriendRequest(@Body HashMap<String, String> userRequest);

    // Friend Request Response
    @POST("authentication/friend_request_response")
    Call<UpdatePasswordResponce> FriendRequestResponce(@Body HashMap<String, String> userRequest);

    // Invite Request Response
    @POST("authentication/invited_request_response")
    Call<UpdatePasswordResponce> InviteRequestResponce(@Body HashMap<String, String> userRequest);

    // User Unfriend Request
    @POST("authentication/unfriend")
    Call<UpdatePasswordResponce> Unfriend(@Body HashMap<String, String> userRequest);

    // Friend List Of User
    @POST("authentication/friend_listing")
    Call<FriendListingResponce> FriendListOfUser(@Body HashMap<String, String> userRequest);

    // Followers List
    @POST("authentication/following_list")
    Call<FollowersResponce> FollowersList(@Body HashMap<String, String> userRequest);

    // Following List Of User
    @POST("authentication/following_list")
    Call<FollowersListResponce> FollowingListOfUser(@Body HashMap<String, String> userRequest);

    // Get_other_user_detail
    @POST("authentication/get_user_detail")
    Call<OtherUserDetailResponce> OtherUserDetail(@Body HashMap<String, String> userRequest);

    // Delete Event
    @POST("event/deleteEvent")
    Call<UpdatePasswordResponce> DeleteEvent(@Body HashMap<String, String> userRequest);

    // Delete Multiple Events
    @POST("event/deletemultiEvent")
    Call<UpdatePasswordResponce> DeleteMultipleEvent(@Body HashMap<String, String> userRequest);

    // Event Detail from link
    @POST("event/get_event_detail")
    Call<EventDetailResponce> EventDetailLink(@Body HashMap<String, String> userRequest);


    // Event Hash Tags
    @POST("event/gettagListing")
    Call<HashTagOfEventResponce> EventHashTag(@Body HashMap<String, String> userRequest);

    // Edit Profile

    @Multipart
    @POST("authentication/updateProfile")
    Call<OtherUserDetailResponce> UpdateUserProfile(
            @Part MultipartBody.Part user_id,
            @Part MultipartBody.Part full_name,
            @Part MultipartBody.Part email,
            @Part MultipartBody.Part password,
            @Part MultipartBody.Part gender,
            @Part MultipartBody.Part phone_number,
            @Part MultipartBody.Part device_token,
            @Part MultipartBody.Part device_type,
            @Part MultipartBody.Part about,
            @Part MultipartBody.Part current_image,
            @Part MultipartBody.Part profile_picture);

    // Event Abuse
    @POST("event/event_abuse")
    Call<EventAbuseResponce> EventAbuse(@Body HashMap<String, String> userRequest);


    // User Abuse
    @POST("authentication/user_abuse")
    Call<UserAbuseResponce> UserAbuse(@Body HashMap<String, String> userRequest);
}
