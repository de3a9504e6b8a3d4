/*
 * Turns feed items into CommunityLogInfo entries and reports them in two ways. Block-exposure
 * entries are queued in LogManager as list items cross screen blocks; source, image and video
 * events are posted straight to their own endpoints. reportVisibleBlocks compares each visible
 * holder's current edges with the block map and with the edge positions saved on that holder
 * during the previous call. The direct reports share a parameter map built by baseParams and post
 * JSON through HttpClient with listeners that ignore the response.
 */
package com.pelraria.busniess.screenlog;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareBaseHolder;
import com.pelraria.busniess.community.ui.view.viewholder.dynamicstream.SquareDynamicHolder;
import com.pelraria.common.view.xrecycleview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class CommunityLogUtil {

    /**
     * Returns an empty entry when dynamicInfo is null, so callers never get null back.
     */
    public static CommunityLogInfo buildLogInfo(DynamicInfo dynamicInfo) {
        CommunityLogInfo logInfo = new CommunityLogInfo();
        if (dynamicInfo != null) {
            logInfo.setBatchid(dynamicInfo.getScrBatchid());
            logInfo.setPageno(dynamicInfo.getScrPageno());
            logInfo.setIdx(dynamicInfo.getScrIdx());
            logInfo.setPrisrc(dynamicInfo.getScrPrisrc());
            logInfo.setSecsrc(dynamicInfo.getScrSecsrc());
            logInfo.setTrdsrc(dynamicInfo.getScrTrdsrc());
            logInfo.setPostid(dynamicInfo.getRequestId());
            // Concatenating with "" turns each value into its text form, so the entry holds only
            // strings.
            logInfo.setPostType("" + dynamicInfo.getPostType());
            logInfo.setFeedType(dynamicInfo.getFeedType());
            logInfo.setRecType(dynamicInfo.getRecType());
            logInfo.setFeedConfig(dynamicInfo.getFeedConfig());
            logInfo.setContentType("" + dynamicInfo.getContentType());
            logInfo.setVideotimes("" + dynamicInfo.getVideoPlayTimes());
            logInfo.setPlaysumtime("" + dynamicInfo.getVideoPlayTime());
            logInfo.setBlockid(dynamicInfo.getScrBlockId());
        }
        return logInfo;
    }

    /**
     * Maps null to "" so every base parameter is present in the request map.
     */
    private static String convertToEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 动态上报
     *
     * @param scrollY      当前滑动距离
     * @param blockFrameS  每个黄金位置相对于手机屏幕的位置参数
     * @param layoutS      列表
     * @param xRecyclerS   列表
     * @param containHighS 列表高度
     */
    public static void reportVisibleBlocks(int scrollY, Map<Integer, BlockInfo> blockFrameS, LinearLayoutManager layoutS, XRecyclerView xRecyclerS, int containHighS) {
        // Any missing input, an empty block map or a zero container height makes the call do
        // nothing. The saved holder positions are then left as they were.
        if (blockFrameS == null || blockFrameS.size() == 0 || layoutS == null || xRecyclerS == null || containHighS == 0) {
            return;
        }
        // Only the sign is used later: a negative value picks the upward branch here and direction
        // "2" in recordBlockLog.
        LogManager.scrollDirection = scrollY;
        if (LogManager.scrollDirection < 0) { //向上滑动
            // Starts at adapter position 0 rather than the first visible one. Positions without a
            // bound holder give null, which the instanceof check skips.
            for (int j = 0; j <= layoutS.findLastVisibleItemPosition(); j++) {
                RecyclerView.ViewHolder holder = xRecyclerS.findViewHolderForAdapterPosition(j);
                if (holder instanceof SquareDynamicHolder) {
                    if (holder.itemView == null) {
                        continue;
                    }
                    SquareBaseHolder squareHolder = (SquareBaseHolder) holder;
                    // In this branch the item's bottom edge is tested against blocks 1 to 5.
                    int pY = squareHolder.itemView.getBottom();

                    for (int i = 1; i <= 5; i++) {
                        BlockInfo blockItem = blockFrameS.get(i);
                        if (blockItem != null) {
                            if (blockItem.getTop() <= pY && pY <= blockItem.getBottom()) {
                                // listPosition holds the bottom edge from the previous call. An
                                // entry is recorded only when the bottom was above the block's top
                                // and now lies inside the block. Example: block 2 spans 400 to
                                // 800, the previous bottom was 380 and the current one is 420.
                                // Since 380 < 400 and 400 ≤ 420 ≤ 800, block "2" is logged. A
                                // previous bottom of 450 logs nothing.
                                if (squareHolder.getListPosition() < blockItem.getTop()) {
                                    String blockId = i + "";
                                    // The block id is written onto the DynamicInfo first, so
                                    // buildLogInfo inside recordBlockLog copies it too.
                                    squareHolder.dynamicInfo.setScrBlockId(blockId);
                                    LogManager.recordBlockLog(squareHolder.dynamicInfo, containHighS, squareHolder.itemView.getMeasuredHeight(), blockId,
                                            "1");
                                    // At most one block is logged per item per call, the
                                    // lowest-numbered match.
                                    break;
                                }
                            }
                        }
                    }
                    // The current edges are saved for every dynamic holder, matched or not, so the
                    // next call compares against them.
                    squareHolder.setSubPosition(squareHolder.itemView.getTop());
                    squareHolder.setListPosition(squareHolder.itemView.getBottom());
                }
            }
        } else { //向下滑动

            for (int j = 0; j <= layoutS.findLastVisibleItemPosition(); j++) {
                RecyclerView.ViewHolder holder = xRecyclerS.findViewHolderForAdapterPosition(j);
                if (holder instanceof SquareDynamicHolder) {
                    if (holder.itemView == null) {
                        continue;
                    }
                    SquareBaseHolder squareHolder = (SquareBaseHolder) holder;
                    // In this branch the item's top edge is tested against blocks 2 to 6.
                    int pY = squareHolder.itemView.getTop();
                    for (int i = 2; i <= 6; i++) {
                        BlockInfo blockItem = blockFrameS.get(i);
                        if (blockItem != null) {
                            if (blockItem.getTop() <= pY && pY <= blockItem.getBottom()) {
                                // subPosition holds the top edge from the previous call. A match
                                // needs the old top to be below the block's bottom and the new top
                                // to be inside the block. Example: block 3 spans 800 to 1200, the
                                // old top is 1250 and the new top is 1150, so block "3" is logged.
                                if (squareHolder.getSubPosition() > blockItem.getBottom()) {
                                    String blockId = (i) + "";
                                    squareHolder.dynamicInfo.setScrBlockId(blockId);
                                    LogManager.recordBlockLog(squareHolder.dynamicInfo, containHighS, squareHolder.itemView.getMeasuredHeight(), blockId,
                                            "1");
                                    break;
                                }
                            }
                        }
                    }

                    squareHolder.setSubPosition(squareHolder.itemView.getTop());
                    squareHolder.setListPosition(squareHolder.itemView.getBottom());
                }
            }
        }
    }

    /**
     * Expects a non-null logInfo. It sends nothing when the batch id is null or empty.
     */
    public static void reportSource(CommunityLogInfo logInfo) {
        if (TextUtils.isEmpty(logInfo.getBatchid())) {
            return;
        }
        Map<String, String> param = baseParams(logInfo);
        String firstSource = logInfo.getPrisrc();
        // The source keys are added only when non-empty, on top of prisrc, secsrc and trdsrc,
        // which baseParams already includes.
        if (!TextUtils.isEmpty(firstSource))
            param.put("firstSource", firstSource);
        String secondSource = logInfo.getSecsrc();
        if (!TextUtils.isEmpty(secondSource))
            param.put("secondSource", secondSource);
        String thirdSource = logInfo.getTrdsrc();
        if (!TextUtils.isEmpty(thirdSource))
            param.put("thirdSource", thirdSource);
        HttpClient.postJsonRequest(UrlConfig.postClickLogApi, param, new SourceLogCallback());
    }

    /**
     * Expects a non-null logInfo and a non-empty batch id. It adds the image fields and the
     * direction to the base parameters.
     */
    public static void reportImage(CommunityLogInfo logInfo) {
        if (TextUtils.isEmpty(logInfo.getBatchid())) {
            return;
        }
        Map<String, String> param = baseParams(logInfo);
        param.put("imgurl", logInfo.getImgurl());
        param.put("imgidx", logInfo.getImgidx());
        param.put("imgsum", logInfo.getImgsum());
        param.put("imgtype", logInfo.getImgtype());
        param.put("direction", logInfo.getDirection());
        String firstSource = logInfo.getPrisrc();
        if (!TextUtils.isEmpty(firstSource))
            param.put("firstSource", firstSource);
        String secondSource = logInfo.getSecsrc();
        if (!TextUtils.isEmpty(secondSource))
            param.put("secondSource", secondSource);
        String thirdSource = logInfo.getTrdsrc();
        if (!TextUtils.isEmpty(thirdSource))
            param.put("thirdSource", thirdSource);
        HttpClient.postJsonRequest(UrlConfig.imgClickLogApi, param, new ImageLogCallback());
    }

    /**
     * Unlike reportSource and reportImage, this method also tolerates a null logInfo.
     */
    public static void reportVideo(CommunityLogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(logInfo.getBatchid())) {
            return;
        }
        Map<String, String> param = videoParams(logInfo);
        HttpClient.postJsonRequest(UrlConfig.videoLogApi, param, new VideoLogCallback());
    }

    /**
     * Builds the shared request map, with every value null-converted to "". feedConfig goes out as
     * "deployid".
     */
    private static Map<String, String> baseParams(CommunityLogInfo logInfo) {
        Map<String, String> param = new HashMap<>();
        param.put("blockid", convertToEmptyStr(logInfo.getBlockid()));
        param.put("pageno", convertToEmptyStr(logInfo.getPageno()));
        param.put("idx", convertToEmptyStr(logInfo.getIdx()));
        param.put("batchid", convertToEmptyStr(logInfo.getBatchid()));
        param.put("postid", convertToEmptyStr(logInfo.getPostid()));
        param.put("prisrc", convertToEmptyStr(logInfo.getPrisrc()));
        param.put("secsrc", convertToEmptyStr(logInfo.getSecsrc()));
        param.put("trdsrc", convertToEmptyStr(logInfo.getTrdsrc()));
        param.put("postType", convertToEmptyStr(logInfo.getPostType()));
        param.put("feedType", convertToEmptyStr(logInfo.getFeedType()));
        param.put("recType", convertToEmptyStr(logInfo.getRecType()));
        param.put("deployid", convertToEmptyStr(logInfo.getFeedConfig()));
        param.put("contentType", convertToEmptyStr(logInfo.getContentType()));
        return param;
    }

    /**
     * Extends baseParams with the video fields, which are put without null conversion.
     */
    private static Map<String, String> videoParams(CommunityLogInfo logInfo) {
        Map<String, String> param = baseParams(logInfo);
        param.put("type", logInfo.getVideoType());
        param.put("videoid", logInfo.getVideoId());
        param.put("videotimes", logInfo.getVideotimes());
        param.put("sumtime", logInfo.getSumtime());
        param.put("playsumtime", logInfo.getPlaysumtime());
        param.put("uniqueid", logInfo.getUniqueid());
        return param;
    }
}
