/*
 * Holds level plus two int values, is_reward and is_set_coin, as a Serializable data holder.
 * Primitive ints read 0 when never set, so an absent value cannot be told apart from an explicit
 * 0.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class GoddessPowerBean implements Serializable {
    private int level;
    private int is_reward;
    private int is_set_coin;

    public int getIs_reward() {
        return is_reward;
    }

    public int getIs_set_coin() {
        return is_set_coin;
    }

    public int getLevel() {
        return level;
    }

    public void setIs_reward(int is_reward) {
        this.is_reward = is_reward;
    }

    public void setIs_set_coin(int is_set_coin) {
        this.is_set_coin = is_set_coin;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
