/*
 * Maps the two range-audio modes to the int values they carry. getZegoRangeAudioMode looks up a
 * mode by that int and returns null for any value other than 0 or 1.
 */
package im.zego.zegoexpress.constants;

public enum  ZegoRangeAudioMode {
    /** 全世界范围，即音效可传到整个房间内 */
    WORLD(0),

    /** 队伍范围，即音效可传到一些特定的用户 */
    TEAM(1);

    private int value;

    private ZegoRangeAudioMode(int value) {
        this.value = value;
    }

    public static ZegoRangeAudioMode getZegoRangeAudioMode(int rangeAudioMode) {
        try {
            if (WORLD.value == rangeAudioMode) {
                return WORLD;
            } else if (TEAM.value == rangeAudioMode) {
                return TEAM;
            }

            return null;
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    public int value() {
        return this.value;
    }
}
