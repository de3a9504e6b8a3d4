package com.pelraria.busniess.friends.base.constant;

/**
 * The relation the server answers for a user (user-relationship): "0" none, "1" I follow,
 * "2" follows me, "3" mutual.
 */
public class RelationStatus {
    public static final String STATUS_FOLLOW = "1";
    public static final String STATUS_MUTUAL = "3";
}
