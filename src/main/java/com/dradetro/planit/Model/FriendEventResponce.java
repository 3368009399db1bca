/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dradetro.planit.Model;

public class FriendEventResponce {
}
