package com.pelraria.busniess.hongbao.view;

/**
 * Supplies a rain's id, name and dialog, and is told when that rain starts.
 */
public interface CoinRainCallback {
    String getRainId();

    String getRainName();

    RedPacketGameDialog getDialog();

    void onRainStart(RedPacketGameDialog redPacketGameDialog);
}
