package com.pelraria.biz.live.redpacket;

/**
 * Kinds of the red-packet room type that the room screens pass to the send dialog: voice rooms
 * give 7 (chat room), 8 (party), 9 (family), 10 (radio); video rooms 6, 10, 11, 12 or 4; the
 * pay page codes also know 1, 2, 3 (rooms) and 5 (family). Family rooms (5, 9) have no delay
 * choice and broadcast as "家族"; every other known type is a live or voice room.
 */
public class RoomTypeChecker {

    public static boolean isFamilyType(int type) {
        return type == 5 || type == 9;
    }

    public static boolean isRoomType(int type) {
        return type >= 1 && type <= 12 && !isFamilyType(type);
    }

    /** Rooms and families: the types whose sent packets the room hears about at once. */
    public static boolean isRoomTypeAllowed(int type) {
        return isRoomType(type) || isFamilyType(type);
    }
}
