package com.pelraria.busniess.hongbao.view;

/**
 * Supplies a rain's id, the screen's room id and the rain dialog, and is told when that rain starts.
 */
public interface CoinRainCallback {
    String getRainId();

    String getRainRoomId();

    RedPacketGameDialog getDialog();

    void onRainStart(RedPacketGameDialog redPacketGameDialog);
}
