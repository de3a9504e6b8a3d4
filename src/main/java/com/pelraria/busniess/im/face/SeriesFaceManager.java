/*
 * Singleton holding three face collections: lists keyed by trigger word, label groups and chatroom
 * faces. Each load method clears its own collection and requests a URL, and its callback passes
 * the response to parseFaceData. parseFaceData routes each group by its JSON keys, not by which
 * load asked, so a response may fill any collection. showFace plays one face on an SVGAImageView
 * and reports start and finish through AnimationCallback.
 */
package com.pelraria.busniess.im.face;

import com.pelraria.net.HttpClient;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.utils.ExpressionAnimator;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesFaceManager {
    private static SeriesFaceManager instance;
    private ConcurrentHashMap<String, List<SeriesFace>> seriesFacesByWord = new ConcurrentHashMap<String, List<SeriesFace>>();
    private CopyOnWriteArrayList<SeriesFaceGroup> labelGroups = new CopyOnWriteArrayList<SeriesFaceGroup>();
    private CopyOnWriteArrayList<SeriesFace> chatroomFaces = new CopyOnWriteArrayList<SeriesFace>();

    public static SeriesFaceManager getInstance() {
        if (instance == null) {
            synchronized(SeriesFaceManager.class) {
                if (instance == null) {
                    instance = new SeriesFaceManager();
                }
            }
        }

        return instance;
    }

    public List<SeriesFace> getChatroomFaces() {
        return this.chatroomFaces;
    }

    /**
     * Returns the stored list itself after naming each face with the word asked; words from one
     * group share the same face objects, so names reflect the latest lookup.
     */
    public List<SeriesFace> getSeriesFacesByWord(String word) {
        if (this.seriesFacesByWord.containsKey(word)) {
            List<SeriesFace> faces = this.seriesFacesByWord.get(word);
            if (faces != null && !faces.isEmpty()) {
                Iterator iterator = faces.iterator();
                while(iterator.hasNext()) {
                    SeriesFace face = (SeriesFace)iterator.next();
                    face.setName(word);
                }
            }

            return faces;
        } else {
            return null;
        }
    }

    /**
     * Order: room faces play by type and result, an SVGA URL plays as an animation, anything else
     * loads as a GIF timed by GifReadyListener. A null view or face does nothing and skips the
     * callback.
     */
    public void showFace(SVGAImageView view, SeriesFace seriesFace, AnimationCallback callback) {
        if (view != null && seriesFace != null) {
            int faceType = seriesFace.getFaceType();
            int faceResult = seriesFace.getFaceResult();
            String url = seriesFace.getUrl();
            if (seriesFace.isRoomFace()) {
                ExpressionAnimator.playExpression(view, faceType, faceResult, callback);
            } else if (StringUtils2.isSvga(url)) {
                ExpressionAnimator.playUrlAnimation(view, url, callback);
            } else if (view != null) {
                ImageLoader.loadGifWithListener(view.getContext(), view, url, new GifReadyListener(this, callback, view));
            }
        }
    }

    /**
     * Appends without clearing, so parsing twice duplicates label and chatroom entries. A group
     * with "word" wins over "label", which wins over "chatroom": {"word":["hi","yo"]} maps both
     * words to one list. An exception stops the remaining groups but keeps those already merged.
     */
    public void parseFaceData(String s) {
        try {
            JSONArray groups = new JSONArray(s);
            for(int index = 0; index < groups.length(); ++index) {
                JSONObject groupJson = groups.optJSONObject(index);
                SeriesFaceGroup group = (SeriesFaceGroup)JsonUtils.fromJson(groupJson.toString(), SeriesFaceGroup.class);
                if (group != null) {
                    int wordIndex;
                    String word;
                    if (groupJson.has("word")) {
                        JSONArray words = groupJson.optJSONArray("word");
                        for(wordIndex = 0; wordIndex < words.length(); ++wordIndex) {
                            word = words.optString(wordIndex);
                            // A word seen in a later group replaces the earlier group's list.
                            this.seriesFacesByWord.put(word, group.getSeriesBeans());
                        }
                    } else if (groupJson.has("label")) {
                        this.labelGroups.add(group);
                    } else if (groupJson.has("chatroom") && group.getSeriesBeans() != null) {
                        this.chatroomFaces.addAll(group.getSeriesBeans());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SeriesFaceGroup> getLabelGroups() {
        return this.labelGroups;
    }

    /**
     * The collection stays empty from here until a response is parsed.
     */
    public void loadChatroomFaces(String url) {
        this.chatroomFaces.clear();
        HttpClient.getRequest(url, new PollingChatroomCallback(this));
    }

    public void loadWordFaces(String url) {
        this.seriesFacesByWord.clear();
        HttpClient.getRequest(url, new PollingKeyCallback(this));
    }

    public void loadLabelFaces(String url) {
        this.labelGroups.clear();
        HttpClient.getRequest(url, new PollingSeriesCallback(this));
    }

    /**
     * For GIFs, onStart fires when the image is ready and onFinish after one computed loop.
     */
    public interface AnimationCallback {
        void onStart();

        void onFinish();
    }
}
