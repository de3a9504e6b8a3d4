package com.pelraria.busniess.im.game.model;

import java.io.Serializable;
import java.util.List;

/**
 * The rewards for planting one kind of flower, as the reward description lists them.
 */
public class GameFlowerReward implements Serializable {
    private String name;
    private List<RewardBean> reward;

    public String getName() {
        return name;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    /**
     * One reward item: its picture and name.
     */
    public static class RewardBean implements Serializable {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
