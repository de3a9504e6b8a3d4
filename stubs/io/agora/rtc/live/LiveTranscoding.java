package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Agora RTC SDK (LiveTranscoding): how the users of a channel are laid out in the pushed stream. */
public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    private final List<TranscodingUser> users = new ArrayList<>();

    public void setUsers(List<TranscodingUser> users) {
        this.users.clear();
        this.users.addAll(users);
    }

    /** One user's place in the stream. */
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public float alpha;
    }
}
