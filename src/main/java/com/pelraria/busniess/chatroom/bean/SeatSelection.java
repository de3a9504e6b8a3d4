/*
 * Pairs a seat with a flag that marks whether it is selected.
 */
package com.pelraria.busniess.chatroom.bean;

public class SeatSelection {
    public Seat seat;
    public boolean selected;
}
