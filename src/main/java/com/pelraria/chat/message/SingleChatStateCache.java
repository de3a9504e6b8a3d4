/*
 * Tracks two flags per chat id, based on the messages in that chat's DataProvider. They live in
 * static maps that are mirrored to shared preferences as JSON. The round flag "1" is set once both
 * sides have sent a counted message. The record flag is "2" when only the other side has, and
 * becomes "1" when both have or after confirmRecord. Each map is loaded lazily from preferences
 * while it is empty, each change is saved back, and reset clears both. Messages with retry count
 * 3, with custom int -1, or with certain custom payloads are not counted.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.busniess.im.layout.base.DataProvider;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.HashMap;

import org.json.JSONObject;

public class SingleChatStateCache {
    private static final String KEY_SINGLE_CHAT_ROUND = "key_single_chat_round";
    private static final String KEY_SINGLE_CHAT_RECORD = "key_single_chat_record";

    /**
     * Chat id to "1"; an entry is never removed except by reset.
     */
    private static HashMap<String, String> roundFlags = new HashMap<>();
    /**
     * Chat id to "1" or "2"; once a chat id has any value, updateRecordState returns early and
     * never rescans it.
     */
    private static HashMap<String, String> recordFlags = new HashMap<>();

    public static void reset() {
        roundFlags.clear();
        recordFlags.clear();
        // Preferences are overwritten too, so the saved JSON no longer holds the old flags.
        SharedPrefsHelper.putString3(KEY_SINGLE_CHAT_ROUND, "");
        SharedPrefsHelper.putString3(KEY_SINGLE_CHAT_RECORD, "");
    }

    // Records "1" when both sides sent regular messages, "2" when only the other side did
    public static void updateRecordState(DataProvider provider, String chatId) {
        // Accounts whose sex is "1" never get record flags.
        if (TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            return;
        }
        // An empty map triggers a reload from preferences, so a map with no saved flags is
        // reloaded on every call.
        if (recordFlags.size() == 0) {
            loadRecordState();
        }
        if (recordFlags.containsKey(chatId)) {
            return;
        }
        int hasSelfMessage;
        int hasOtherMessage;
        // A null provider or an empty chat leaves both markers at zero, so nothing is stored
        // below.
        if (provider == null || provider.getDataSource().size() < 1) {
            hasOtherMessage = 0;
            hasSelfMessage = hasOtherMessage;
        } else {
            hasOtherMessage = 0;
            hasSelfMessage = hasOtherMessage;
            for (int index = 0; index < provider.getDataSource().size(); index++) {
                MessageInfo messageInfo = provider.getDataSource().get(index);
                // Messages with retry count 3 or custom int -1 are skipped and do not count for
                // either side.
                if (messageInfo.getRetryCount() != 3 && messageInfo.getTimMessage().getCustomInt() != -1) {
                    TIMMessage timMessage = messageInfo.getTimMessage();
                    int elementCount = timMessage.getElementCount();
                    int excluded;
                    if (elementCount > 0) {
                        excluded = 0;
                        for (int elementIndex = 0; elementIndex < elementCount; elementIndex++) {
                            TIMElem element = timMessage.getElement(elementIndex);
                            if (element instanceof TIMCustomElem) {
                                TIMCustomElem customElem = (TIMCustomElem) element;
                                JSONObject json = MessageSender.parseJsonObject(new String(customElem.getData()));
                                if (json != null) {
                                    // A single custom element with msgType 7 excludes the whole
                                    // message.
                                    if (json.optInt("msgType") == 7) {
                                        excluded = 1;
                                    }
                                }
                            }
                        }
                    } else {
                        excluded = 0;
                    }
                    if (messageInfo.isSelf() && excluded == 0) {
                        hasSelfMessage = 1;
                    } else if (!messageInfo.isSelf()) {
                        if (excluded == 0) {
                            hasOtherMessage = 1;
                        }
                    }
                    // Scanning stops as soon as both sides have a counted message.
                    if (!(hasSelfMessage == 0 || hasOtherMessage == 0)) {
                        break;
                    }
                }
            }
        }
        // Both sides store "1" and only the other side stores "2". Only self, or no one, returns
        // without storing, so the chat is scanned again on the next call.
        if (hasSelfMessage == 0 || hasOtherMessage == 0) {
            if (hasOtherMessage == 0) {
                return;
            }
            recordFlags.put(chatId, "2");
        } else {
            recordFlags.put(chatId, "1");
        }
        // The whole map is rewritten to preferences after each new entry.
        saveRecordState();
    }

    public static boolean hasRoundFlag(String chatId) {
        return roundFlags.containsKey(chatId);
    }

    /**
     * A null result from jsonToMap keeps the current contents; otherwise the saved map replaces
     * them.
     */
    private static void loadRoundState() {
        HashMap<String, String> map = JsonUtils.jsonToMap(SharedPrefsHelper.getString3(KEY_SINGLE_CHAT_ROUND, ""));
        if (map != null) {
            roundFlags.clear();
            roundFlags.putAll(map);
        }
    }

    /**
     * Returns true when the chat is already flagged or when this scan finds counted messages from
     * both sides; otherwise returns false and stores nothing.
     */
    public static boolean checkAndMarkRound(DataProvider provider, String chatId) {
        if (roundFlags.size() == 0) {
            loadRoundState();
        }
        if (roundFlags.containsKey(chatId)) {
            return true;
        }
        // At least two messages are needed, since one message cannot come from both sides.
        if (provider != null && provider.getDataSource().size() > 1) {
            int hasSelfMessage = 0;
            int hasOtherMessage = 0;
            for (int index = 0; index < provider.getDataSource().size(); index++) {
                MessageInfo messageInfo = provider.getDataSource().get(index);
                if (messageInfo.getRetryCount() != 3 && messageInfo.getTimMessage().getCustomInt() != -1) {
                    TIMMessage timMessage = messageInfo.getTimMessage();
                    int elementCount = timMessage.getElementCount();
                    int excluded;
                    if (elementCount > 0) {
                        excluded = 0;
                        for (int elementIndex = 0; elementIndex < elementCount; elementIndex++) {
                            TIMElem element = timMessage.getElement(elementIndex);
                            if (element instanceof TIMCustomElem) {
                                TIMCustomElem customElem = (TIMCustomElem) element;
                                JSONObject json = MessageSender.parseJsonObject(new String(customElem.getData()));
                                if (json != null) {
                                    int messageType = json.optInt("messageType");
                                    int msgType = json.optInt("msgType");
                                    // Besides msgType 7, which updateRecordState also excludes,
                                    // this scan excludes messageType 1001, 1002 and 1003.
                                    if (messageType == 1001 || messageType == 1002 || messageType == 1003) {
                                        excluded = 1;
                                    } else if (msgType == 7) {
                                        excluded = 1;
                                    }
                                }
                            }
                        }
                    } else {
                        excluded = 0;
                    }
                    if (messageInfo.isSelf() && excluded == 0) {
                        hasSelfMessage = 1;
                    } else if (!messageInfo.isSelf()) {
                        if (excluded == 0) {
                            hasOtherMessage = 1;
                        }
                    }
                    // The flag is stored and saved at the first point where both sides have been
                    // seen, ending the scan early.
                    if (hasSelfMessage != 0 && hasOtherMessage != 0) {
                        roundFlags.put(chatId, "1");
                        saveRoundState();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isRecordPending(String chatId) {
        // Only a "2" entry counts as pending; a "1" entry or a missing chat id returns false.
        return recordFlags.containsKey(chatId) && TextUtils.equals("2", recordFlags.get(chatId));
    }

    private static void loadRecordState() {
        HashMap<String, String> map = JsonUtils.jsonToMap(SharedPrefsHelper.getString3(KEY_SINGLE_CHAT_RECORD, ""));
        if (map != null) {
            recordFlags.clear();
            recordFlags.putAll(map);
        }
    }

    /**
     * Only turns "2" into "1". A missing or "1" entry is left unchanged and nothing is saved.
     */
    public static void confirmRecord(String chatId) {
        if (recordFlags.containsKey(chatId) && TextUtils.equals("2", recordFlags.get(chatId))) {
            recordFlags.put(chatId, "1");
            saveRecordState();
        }
    }

    private static void saveRecordState() {
        SharedPrefsHelper.putString3(KEY_SINGLE_CHAT_RECORD, JsonUtils.mapToJson(recordFlags));
    }

    private static void saveRoundState() {
        SharedPrefsHelper.putString3(KEY_SINGLE_CHAT_ROUND, JsonUtils.mapToJson(roundFlags));
    }
}
