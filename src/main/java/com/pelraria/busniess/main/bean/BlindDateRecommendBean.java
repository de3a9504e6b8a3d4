package com.pelraria.busniess.main.bean;

import java.io.Serializable;

/**
 * Dating recommendation: a live room to enter and, when present, a group chat to open. Serializable,
 * so it travels in the "channel_blind_date" bundle to the main screen.
 */
public class BlindDateRecommendBean implements Serializable {

    private BlindDateBean recomandLive;
    private RecommendChatBean recomandChat;

    public BlindDateBean getRecomandLive() {
        return recomandLive;
    }

    public void setRecomandLive(BlindDateBean recomandLive) {
        this.recomandLive = recomandLive;
    }

    public RecommendChatBean getRecomandChat() {
        return recomandChat;
    }

    public void setRecomandChat(RecommendChatBean recomandChat) {
        this.recomandChat = recomandChat;
    }

    /**
     * The recommended group chat.
     */
    public static class RecommendChatBean implements Serializable {

        private String groupId;
        private String groupName;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
