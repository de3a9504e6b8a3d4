/*
 * Reports a view event that is identified by an event number. reportSimple and reportDetailed pack
 * their arguments into a new MenuItem and hand it to report. report first runs applyEventDetails,
 * which fills the item's subtitle and icon name from the number held in its title. It then reads
 * the item's fields back and passes them to ActiveReportProxy.reportView. The class has no fields,
 * and every method is static. The numbers and their name and id pairs exist only in the comparison
 * chain inside applyEventDetails. A title the chain does not know is still reported; the lookup
 * just leaves the item as it was.
 */
package com.pelraria.report.sender;

import android.view.View;

import com.tellelix.tracker.ActiveReportProxy;
import com.pelraria.model.MenuItem;

/**
 * Static-only helper. Callers either pass a prepared MenuItem to report, or let reportSimple or
 * reportDetailed build one from plain arguments.
 */
public class ViewReporter {

    /**
     * 上报一个MenuItem.
     * 先根据title中的事件编号补全名称和id, 再调用ActiveReportProxy上报.
     *
     * @param item 为null时不上报
     */
    public static void report(MenuItem item) {
        // A null item stops here, before the lookup, so no report is sent and no getter is called
        // on it.
        if (item == null) {
            return;
        }

        // The lookup must run before the getters below. It writes the subtitle and icon name that
        // become the first two reportView arguments, and running it later would report whatever
        // those fields held beforehand.
        applyEventDetails(item);

        // The local names do not follow the getters. name takes the subtitle, iconName takes
        // getIcon (the control text given to reportDetailed), and icon_id takes getIconName (the
        // id the lookup stores).
        String name = item.getSubtitle();
        int position = item.getPosition();
        String iconName = item.getIcon();
        String remark = item.getHint();
        String icon_id = item.getIconName();
        item.getAnchorView();
        // The arguments go in this order: subtitle, looked-up id, control text, remark, position.
        // The last argument is always null here, so the item's anchor view is not forwarded.
        // Example: reportSimple("6", 2) builds an item with title "6". The lookup sets the
        // follow-button name and its id, and the call becomes reportView(that name, that id, "",
        // "", 2, null).
        ActiveReportProxy.reportView(name, icon_id, iconName, remark, position, null);
    }


    /**
     * 简单上报
     *
     * @param title    事件编号
     * @param position 位置
     */
    public static void reportSimple(String title, int position) {
        // Empty strings, not null, go in for the control text and the remark, and the anchor view
        // is null. The proxy therefore receives "" in those two slots.
        ViewReporter.reportDetailed(title, position, "", "", null);
    }

    /**
     * 详细上报.
     *
     * @param title    事件编号
     * @param position 位置
     * @param icon     对应的icon控件的文案
     * @param hint     备注
     */
    public static void reportDetailed(String title, int position, String icon, String hint, View anchorView) {
        // A fresh item is built on each call, so nothing from an earlier report carries over.
        // Apart from the five fields set below, only the subtitle and icon name written by the
        // lookup are read back.
        MenuItem item = new MenuItem();
        item.setTitle(title);
        item.setPosition(position);
        item.setIcon(icon);
        item.setHint(hint);
        item.setAnchorView(anchorView);
        // This goes through report, so the null check and the title lookup apply here too. An
        // unknown title is still reported, just without a looked-up name or id.
        ViewReporter.report(item);
    }

    // 根据事件编号设置名称和id, 未知编号时不做修改
    private static void applyEventDetails(MenuItem item) {
        // The title carries the event number as a decimal string. Matching uses exact String
        // equality, so "06", " 6" or "6.0" match nothing. A null title makes every equals call
        // false and falls through to the final else.
        String title = item.getTitle();
        // Both locals start null, but every matching branch below assigns both. The setters at the
        // end therefore never receive a null from a matched number.
        String iconId = null;
        String subtitle = null;

        // Branches are tested from top to bottom, one equals call each, so a late number passes up
        // to 210 comparisons. To add a number, insert one more else-if that sets both an id and a
        // name, placed before the final else.
        if ("1".equals(title)) {
            iconId = "52817d844fd2b362";
            subtitle = "用户资料卡片";
        } else if ("2".equals(title)) {
            iconId = "c9460ec8784b8a70";
            subtitle = "搭讪";
        } else if ("3".equals(title)) {
            iconId = "f669445ecabd5fb6";
            subtitle = "消息类型按钮";
        } else if ("4".equals(title)) {
            iconId = "cc880d637e98a2fc";
            subtitle = "赠送礼物";
        } else if ("5".equals(title)) {
            iconId = "8fd32ed2a43fdb45";
            subtitle = "赠送礼物";
        } else if ("6".equals(title)) {
            iconId = "f596644e0e1752ba";
            subtitle = "关注按钮";
        } else if ("7".equals(title)) {
            iconId = "2456cdd4f5264755";
            subtitle = "语音签名播放按钮";
        } else if ("8".equals(title)) {
            iconId = "888ad4d8639f8efc";
            subtitle = "语音签名按钮";
        } else if ("9".equals(title)) {
            iconId = "a7fb0cbbc52bfe06";
            subtitle = "赠送礼物";
        } else if ("10".equals(title)) {
            iconId = "7acb813967b56987";
            subtitle = "美颜选项";
        } else if ("11".equals(title)) {
            iconId = "4300a08aad5ef872";
            subtitle = "滤镜选项";
        } else if ("13".equals(title)) {
            iconId = "f16b0cf214e62fe8";
            subtitle = "开红包按钮";
        } else if ("14".equals(title)) {
            iconId = "c5d5edc46b6877ec";
            subtitle = "头像认证按钮";
        } else if ("15".equals(title)) {
            iconId = "f6f53cfa2c6cc1ef";
            subtitle = "真人认证按钮";
        } else if ("16".equals(title)) {
            iconId = "f57f5109c0871069";
            subtitle = "活动浮标";
        } else if ("17".equals(title)) {
            // Numbers 17, 18, 19 and 99 all report the name banner, each with its own id. Number
            // 21 uses a different text, Banner id.
            iconId = "33c7928ea1db2e4a";
            subtitle = "banner";
        } else if ("18".equals(title)) {
            iconId = "5ec5947c9f24bade";
            subtitle = "banner";
        } else if ("19".equals(title)) {
            iconId = "d5593ad21d819e10";
            subtitle = "banner";
        } else if ("20".equals(title)) {
            iconId = "f1965c6790f83015";
            subtitle = "情侣种花";
        } else if ("21".equals(title)) {
            iconId = "1d171a4f00fc57b1";
            subtitle = "Banner id";
        } else if ("22".equals(title)) {
            iconId = "baa7ad6a45c27756";
            subtitle = "公聊悬浮框";
        } else if ("23".equals(title)) {
            iconId = "f18153c92a99ac64";
            subtitle = "家族悬浮框";
        } else if ("24".equals(title)) {
            iconId = "31411fc1f42e38c1";
            subtitle = "私聊悬浮框";
        } else if ("25".equals(title)) {
            iconId = "52d7af1351ff3a11";
            subtitle = "首页悬浮窗";
        } else if ("26".equals(title)) {
            iconId = "04f248abc01d8059";
            subtitle = "开屏图";
        } else if ("27".equals(title)) {
            iconId = "8614d19e36013ae3";
            subtitle = "羊羊大作战";
        } else if ("28".equals(title)) {
            iconId = "c1ad9523dc3f2751";
            subtitle = "邀请好友";
        } else if ("29".equals(title)) {
            iconId = "1b4f538491ab7205";
            subtitle = "动态";
        } else if ("30".equals(title)) {
            iconId = "65694c1f78236f1c";
            subtitle = "语音房";
        } else if ("31".equals(title)) {
            iconId = "f2b392a4bf4a3e48";
            subtitle = "动态banner";
        } else if ("32".equals(title)) {
            iconId = "9064ffb765300c08";
            subtitle = "宝箱中奖横幅";
        } else if ("33".equals(title)) {
            iconId = "f2a824582b573654";
            subtitle = "家族群聊表情";
        } else if ("34".equals(title)) {
            iconId = "792b520c42a4f4fa";
            subtitle = "家族群聊发红包";
        } else if ("35".equals(title)) {
            iconId = "2beba6cf0e1eed70";
            subtitle = "家族群聊发空投";
        } else if ("36".equals(title)) {
            iconId = "735a5bf2ece32d89";
            subtitle = "多人语音房送礼";
        } else if ("37".equals(title)) {
            iconId = "024d83993f47b93a";
            subtitle = "多人语音房连麦";
        } else if ("38".equals(title)) {
            iconId = "a491aaf213d11ebb";
            subtitle = "多人语音房发红包";
        } else if ("39".equals(title)) {
            iconId = "da79728189ad2eb9";
            subtitle = "多人视频房送礼";
        } else if ("40".equals(title)) {
            iconId = "3cc6cc279f48d869";
            subtitle = "多人视频房连麦";
        } else if ("41".equals(title)) {
            iconId = "d03481d09da7e242";
            subtitle = "多人视频房发红包";
        } else if ("42".equals(title)) {
            iconId = "189bf60a33ec60d6";
            subtitle = "家族群聊送礼";
        } else if ("43".equals(title)) {
            iconId = "e2fbe0e660de9297";
            subtitle = "家族群聊发图片";
        } else if ("44".equals(title)) {
            // Number 44 carries the same id as 33, and the two names differ by one character.
            // Reports for these two numbers therefore share an id and are told apart only by name.
            iconId = "f2a824582b573654";
            subtitle = "家族群聊发表情";
        } else if ("45".equals(title)) {
            iconId = "69184ef969e28721";
            subtitle = "家族群聊签到悬浮";
        } else if ("46".equals(title)) {
            iconId = "b7446834dd5dbcc7";
            subtitle = "单人直播间PK按钮";
        } else if ("47".equals(title)) {
            // Numbers 47 to 52 come in pairs that share a name ending in 1, 2 or 3, and each
            // member of a pair has its own id. Numbers 91 and 92 are separate close entries for
            // the first two of these.
            iconId = "7742428e6eb52902";
            subtitle = "视频通话分发弹框1";
        } else if ("48".equals(title)) {
            iconId = "33eeaea96d6a1d01";
            subtitle = "视频通话分发弹框1";
        } else if ("49".equals(title)) {
            iconId = "eabbd91e1f7f81db";
            subtitle = "视频通话分发弹框2";
        } else if ("50".equals(title)) {
            iconId = "3e7666f0510dc0fa";
            subtitle = "视频通话分发弹框2";
        } else if ("51".equals(title)) {
            iconId = "eebd9c4c780e55a1";
            subtitle = "视频通话分发弹框3";
        } else if ("52".equals(title)) {
            iconId = "bfb85d00fe4f4fd7";
            subtitle = "视频通话分发弹框3";
        } else if ("53".equals(title)) {
            iconId = "61f5020f3c114e78";
            subtitle = "家族语音房";
        } else if ("54".equals(title)) {
            iconId = "03316cd13207e5a6";
            subtitle = "语音派对房清空麦位金币二次确认弹框";
        } else if ("55".equals(title)) {
            iconId = "c57be5b0e8bec836";
            subtitle = "个人信息卡片";
        } else if ("56".equals(title)) {
            iconId = "5316700e18f7cc36";
            subtitle = "亲密度礼物弹窗";
        } else if ("57".equals(title)) {
            iconId = "87d20da9bcf0d541";
            subtitle = "动态评论建联消息";
        } else if ("58".equals(title)) {
            iconId = "9943f30828d50e4a";
            subtitle = "家族语音房右侧入口";
        } else if ("59".equals(title)) {
            iconId = "82d1c899ce4c00a8";
            subtitle = "首页-完善资料弹窗";
        } else if ("60".equals(title)) {
            iconId = "366d1355a49ff5fd";
            subtitle = "IM聊天页面";
        } else if ("61".equals(title)) {
            iconId = "ddbbcc6f69b91801";
            subtitle = "个人中心";
        } else if ("62".equals(title)) {
            iconId = "64104504ff087801";
            subtitle = "开播按钮";
        } else if ("63".equals(title)) {
            iconId = "8a096f6fd3bf47fc";
            subtitle = "贴纸按钮";
        } else if ("64".equals(title)) {
            // Numbers 64 to 73 form a grid. 64 to 68 cover five room kinds with the follow icon,
            // 69 to 73 cover the same five room kinds in the same order with the chat icon, and
            // each number has its own id.
            iconId = "127ab39ab263f1b7";
            subtitle = "单人直播间 系统消息-关注icon";
        } else if ("65".equals(title)) {
            iconId = "186e55c5b7f48e22";
            subtitle = "多人直播间 系统消息-关注icon";
        } else if ("66".equals(title)) {
            iconId = "eb0059af742d927f";
            subtitle = "派对语音房 系统消息-关注icon";
        } else if ("67".equals(title)) {
            iconId = "363f586d1dcd6ec7";
            subtitle = "普通家族语音房 系统消息-关注icon";
        } else if ("68".equals(title)) {
            iconId = "6a7c44d277b4861b";
            subtitle = "官方家族语音房 系统消息-关注icon";
        } else if ("69".equals(title)) {
            iconId = "f8a3b3657a233db2";
            subtitle = "单人直播间 系统消息-聊天icon";
        } else if ("70".equals(title)) {
            iconId = "934eae0c3b381a49";
            subtitle = "多人直播间 系统消息-聊天icon";
        } else if ("71".equals(title)) {
            iconId = "9120ea79dc933236";
            subtitle = "派对语音房 系统消息-聊天icon";
        } else if ("72".equals(title)) {
            iconId = "28db667ff717e353";
            subtitle = "普通家族语音房 系统消息-聊天icon";
        } else if ("73".equals(title)) {
            iconId = "e14dcb86bfcc47f2";
            subtitle = "官方家族语音房 系统消息-聊天icon";
        } else if ("74".equals(title)) {
            iconId = "851e673433b46559";
            subtitle = "单人直播间 红包";
        } else if ("75".equals(title)) {
            iconId = "b07ef7b1121205eb";
            subtitle = "女用户成长任务";
        } else if ("76".equals(title)) {
            iconId = "8f55cf328f0e72ee";
            subtitle = "直播间 任务红包按钮";
        } else if ("77".equals(title)) {
            iconId = "48c8ffed1ca9529d";
            subtitle = "直播间任务红包弹框 立即赠送按钮";
        } else if ("78".equals(title)) {
            iconId = "d656fcf60a55e8f9";
            subtitle = "完善资料弹窗";
        } else if ("79".equals(title)) {
            iconId = "2ef804e74e259b08";
            subtitle = "派对语音 任务红包按钮";
        } else if ("80".equals(title)) {
            iconId = "0d605e6c6e8cfb56";
            subtitle = "派对语音任务红包弹框 立即赠送按钮";
        } else if ("81".equals(title)) {
            iconId = "96aed5a3ffc7a989";
            subtitle = "官方家族/家族语音 任务红包按钮";
        } else if ("82".equals(title)) {
            iconId = "4011b7f128fc5391";
            subtitle = "官方家族/家族语音任务红包弹框 立即赠送按钮";
        } else if ("83".equals(title)) {
            iconId = "cc4aea9f50e5aa28";
            subtitle = "多人视频 任务红包按钮";
        } else if ("84".equals(title)) {
            iconId = "cee081316e1c8e58";
            subtitle = "多人视频任务红包弹框 立即赠送按钮";
        } else if ("85".equals(title)) {
            iconId = "a77f3b878799ad83";
            subtitle = "二次视频分发弹窗1 接受";
        } else if ("86".equals(title)) {
            iconId = "df6123756ac56d62";
            subtitle = "二次视频分发弹窗1 拒绝";
        } else if ("87".equals(title)) {
            iconId = "1607d04f45d1ecd7";
            subtitle = "二次视频分发弹窗2 正常接听";
        } else if ("88".equals(title)) {
            iconId = "53151db8f3c95de9";
            subtitle = "二次视频分发弹窗2 秘密接听";
        } else if ("89".equals(title)) {
            iconId = "37e850282a9fdf9f";
            subtitle = "二次视频分发弹窗2 关闭";
        } else if ("90".equals(title)) {
            iconId = "6842263e2799c049";
            subtitle = "引导弹窗 去聊天";
        } else if ("91".equals(title)) {
            iconId = "10119f8a18e8f772";
            subtitle = "视频通话分发弹框1 关闭";
        } else if ("92".equals(title)) {
            iconId = "5fbfa69ebede3566";
            subtitle = "视频通话分发弹框2 关闭";
        } else if ("93".equals(title)) {
            iconId = "1607dd4438fbeedf";
            subtitle = "二次视频分发弹窗1 关闭";
        } else if ("94".equals(title)) {
            iconId = "49fe6e5cb93e3a2b";
            subtitle = "引导弹窗 关闭";
        } else if ("95".equals(title)) {
            iconId = "497992b4afb547ba";
            subtitle = "直播引导弹框(新) 进房间";
        } else if ("96".equals(title)) {
            iconId = "be2a86cdd20c95af";
            subtitle = "直播引导弹框(新) 关闭";
        } else if ("97".equals(title)) {
            iconId = "2e160cba0a96672e";
            subtitle = "一周CP引导弹框";
        } else if ("98".equals(title)) {
            iconId = "032c40b84a3019f0";
            subtitle = "樱花送礼tips";
        } else if ("99".equals(title)) {
            iconId = "ddac96f50f8bac03";
            subtitle = "banner";
        } else if ("100".equals(title)) {
            iconId = "d2130ee0964fdf6d";
            subtitle = "房间排行榜";
        } else if ("101".equals(title)) {
            iconId = "f8ad9b42fefbd062";
            subtitle = "发红包按钮";
        } else if ("102".equals(title)) {
            iconId = "726c5d9abd80eb57";
            subtitle = "悬浮icon";
        } else if ("103".equals(title)) {
            // Numbers 103 and 104 share the background-change button name but keep distinct ids,
            // so only the id separates them in a report.
            iconId = "7ab04ff23190a7fa";
            subtitle = "换背景按钮";
        } else if ("104".equals(title)) {
            iconId = "0eff309e43171e74";
            subtitle = "换背景按钮";
        } else if ("105".equals(title)) {
            iconId = "1bcd3f8f8c0bd12a";
            subtitle = "家族群聊-视频房悬浮入口";
        } else if ("106".equals(title)) {
            iconId = "fd240e4540f94642";
            subtitle = "创建家族视频房引导弹框-去创建";
        } else if ("107".equals(title)) {
            iconId = "947ac8e43fc2a683";
            subtitle = "悬浮广告位";
        } else if ("108".equals(title)) {
            iconId = "1bb1f27d5ce7f601";
            subtitle = "夫妻相-引导弹窗";
        } else if ("109".equals(title)) {
            iconId = "280f7e3bee46faac";
            subtitle = "夫妻相-首页入口";
        } else if ("110".equals(title)) {
            iconId = "aafe92a242f58874";
            subtitle = "盲盒抽对象-引导弹窗";
        } else if ("111".equals(title)) {
            iconId = "15a6f72b5e3251c3";
            subtitle = "盲盒抽对象-首页入口";
        } else if ("112".equals(title)) {
            iconId = "ea0c776b55161e51";
            subtitle = "三日恋人-首页入口";
        } else if ("113".equals(title)) {
            iconId = "fa698d65af704c66";
            subtitle = "引导弹窗";
        } else if ("114".equals(title)) {
            iconId = "6bdafb24ef841e51";
            subtitle = "首页入口";
        } else if ("115".equals(title)) {
            iconId = "b1d81034ef1f7991";
            subtitle = "家族tab页-师徒奖励悬浮";
        } else if ("116".equals(title)) {
            iconId = "f29411ba23b45894";
            subtitle = "个人中心-师徒任务";
        } else if ("117".equals(title)) {
            iconId = "04945d4f0e436bf5";
            subtitle = "家族语音房-收徒赚钱";
        } else if ("118".equals(title)) {
            iconId = "a0c8c45c987aa1cb";
            subtitle = "家族视频房-收徒赚钱";
        } else if ("119".equals(title)) {
            iconId = "062d8773cdf054fb";
            subtitle = "家族任务横幅-前往";
        } else if ("120".equals(title)) {
            iconId = "fd62255ba6ca547f";
            subtitle = "拍卖引导弹框-去抢红包";
        } else if ("121".equals(title)) {
            iconId = "2f63d152f308e64d";
            subtitle = "上麦引导弹框-立即上麦";
        } else if ("122".equals(title)) {
            iconId = "65227774944fed29";
            subtitle = "语音房上麦引导弹框-接受邀请";
        } else if ("123".equals(title)) {
            iconId = "0958916c1612a2d7";
            subtitle = "语音房上麦引导弹框-残忍拒绝";
        } else if ("124".equals(title)) {
            iconId = "8054709278a99009";
            subtitle = "首次拍卖奖励红包-领取红包";
        } else if ("125".equals(title)) {
            iconId = "89867e9300a6b26e";
            subtitle = "首次拍卖奖励红包-关闭";
        } else if ("126".equals(title)) {
            iconId = "552b6ef13f5c574c";
            subtitle = "亲密度解锁通话弹窗";
        } else if ("127".equals(title)) {
            iconId = "aaa433f1e6e3901f";
            subtitle = "出价弹框-出价";
        } else if ("128".equals(title)) {
            iconId = "1e98e04af456753e";
            subtitle = "家族列表-抢红包Go";
        } else if ("129".equals(title)) {
            iconId = "0f597d47920ed71f";
            subtitle = "师徒任务提醒消息-去完成";
        } else if ("130".equals(title)) {
            iconId = "131338d085f279f1";
            subtitle = "设置底价弹框-确定";
        } else if ("131".equals(title)) {
            iconId = "d2807caa8da8b1a5";
            subtitle = "首页-家族广场";
        } else if ("132".equals(title)) {
            iconId = "7af17b11702cffd1";
            subtitle = "消息中心-家族";
        } else if ("133".equals(title)) {
            iconId = "1a0a8290df125774";
            subtitle = "进入家族引导弹框-进入家族";
        } else if ("134".equals(title)) {
            iconId = "44886a4094b25b1d";
            subtitle = "找师父大悬浮框";
        } else if ("135".equals(title)) {
            iconId = "277f09050f89879c";
            subtitle = "找师父小悬浮框";
        } else if ("136".equals(title)) {
            // Numbers 136 to 148 are the buttons of the user card, one number per button. Numbers
            // 149 to 154 repeat part of that set for the gift-sender card, with separate ids.
            iconId = "ab485c8ae4d69df3";
            subtitle = "用户卡片 @TA";
        } else if ("137".equals(title)) {
            iconId = "2edc3000a585c1f6";
            subtitle = "用户卡片 私信";
        } else if ("138".equals(title)) {
            iconId = "630b923c9d67cc3d";
            subtitle = "用户卡片 关注";
        } else if ("139".equals(title)) {
            iconId = "c78d200f23178a7c";
            subtitle = "用户卡片 送礼";
        } else if ("140".equals(title)) {
            iconId = "9d9e91971b630216";
            subtitle = "用户卡片 邀上麦";
        } else if ("141".equals(title)) {
            iconId = "5baebb11558bd56c";
            subtitle = "用户卡片 资料";
        } else if ("142".equals(title)) {
            iconId = "3a16cc6b355ec493";
            subtitle = "用户卡片 TA的直播间";
        } else if ("143".equals(title)) {
            iconId = "7ec4e935f27832d7";
            subtitle = "用户卡片 去找TA";
        } else if ("144".equals(title)) {
            iconId = "061bce88e4c8c72f";
            subtitle = "用户卡片 闭麦";
        } else if ("145".equals(title)) {
            iconId = "6b16b36cd2f423ce";
            subtitle = "用户卡片 关闭摄像头";
        } else if ("146".equals(title)) {
            iconId = "5d8ee611c753609b";
            subtitle = "用户卡片 翻转摄像头";
        } else if ("147".equals(title)) {
            iconId = "995785885a8731b8";
            subtitle = "用户卡片 挂断";
        } else if ("148".equals(title)) {
            iconId = "460affadea993aa1";
            subtitle = "用户卡片 拍卖成绩";
        } else if ("149".equals(title)) {
            iconId = "610e30946aa1211b";
            subtitle = "用户送礼卡片 @TA";
        } else if ("150".equals(title)) {
            iconId = "1cace07dc360b436";
            subtitle = "用户送礼卡片 私信";
        } else if ("151".equals(title)) {
            iconId = "aa7712f542bfdbb6";
            subtitle = "用户送礼卡片 关注";
        } else if ("152".equals(title)) {
            iconId = "5d18f8f96e9930a8";
            subtitle = "用户送礼卡片 资料";
        } else if ("153".equals(title)) {
            iconId = "294b5d8121112c30";
            subtitle = "用户送礼卡片 抱下麦";
        } else if ("154".equals(title)) {
            iconId = "2a928dc9925c72c1";
            subtitle = "用户送礼卡片 抱上拍卖位";
        } else if ("155".equals(title)) {
            // Numbers 155 to 159 are the five bottom navigation tabs, and numbers 162 to 164 are
            // the three tabs inside the family/feed page.
            iconId = "f417c8fd76ced28e";
            subtitle = "底部导航栏 首页";
        } else if ("156".equals(title)) {
            iconId = "fd91acefff4ed0cc";
            subtitle = "底部导航栏 派对";
        } else if ("157".equals(title)) {
            iconId = "7cf407f8fafae5b0";
            subtitle = "底部导航栏 动态/家族";
        } else if ("158".equals(title)) {
            iconId = "affb9adb7f0d61b1";
            subtitle = "底部导航栏 消息";
        } else if ("159".equals(title)) {
            iconId = "d1976b7ba0debb7e";
            subtitle = "底部导航栏 我的";
        } else if ("160".equals(title)) {
            iconId = "12a5694842490230";
            subtitle = "大直播场景 送礼按钮";
        } else if ("161".equals(title)) {
            iconId = "796fbb404167c2ab";
            subtitle = "私信 送礼按钮";
        } else if ("162".equals(title)) {
            iconId = "ecd758d2d84fab65";
            subtitle = "家族/动态 动态";
        } else if ("163".equals(title)) {
            iconId = "661630932ca0611d";
            subtitle = "家族/动态 家族";
        } else if ("164".equals(title)) {
            iconId = "2ed4877cb959a50f";
            subtitle = "家族/动态 聊天室";
        } else if ("165".equals(title)) {
            // Numbers 165 to 171 cover the insufficient-balance dialog: confirm, two payment
            // methods, two fixed top-up tiers, the more-tiers entry and close.
            iconId = "6dca0d51c77aee1a";
            subtitle = "余额不足弹窗 确认支付";
        } else if ("166".equals(title)) {
            iconId = "f577b41926746875";
            subtitle = "余额不足弹窗 微信支付";
        } else if ("167".equals(title)) {
            iconId = "6a323ad0bb21f90a";
            subtitle = "余额不足弹窗 支付宝支付";
        } else if ("168".equals(title)) {
            iconId = "ec41368669cc7ef0";
            subtitle = "余额不足弹窗 1号充值档位";
        } else if ("169".equals(title)) {
            iconId = "63d0d41fb4144439";
            subtitle = "余额不足弹窗 2号充值档位";
        } else if ("170".equals(title)) {
            iconId = "70c54715fb9e5326";
            subtitle = "余额不足弹窗 更多充值档位";
        } else if ("171".equals(title)) {
            iconId = "7fcfe75958832823";
            subtitle = "余额不足弹窗 关闭";
        } else if ("172".equals(title)) {
            iconId = "4ea901685a68a3e0";
            subtitle = "私信更多 发送家族卡片";
        } else if ("173".equals(title)) {
            iconId = "ff53300c9e6c9ec3";
            subtitle = "私信 家族卡片消息";
        } else if ("174".equals(title)) {
            iconId = "630d554093be453b";
            subtitle = "玩法入口";
        } else if ("175".equals(title)) {
            iconId = "381408a80a0776b6";
            subtitle = "玩法列表";
        } else if ("176".equals(title)) {
            iconId = "de1194d34cd4915d";
            subtitle = "个人中心 编辑资料领红包";
        } else if ("177".equals(title)) {
            iconId = "c39d798ddd3177b3";
            subtitle = "个人中心完善资料弹框 完善资料";
        } else if ("178".equals(title)) {
            iconId = "9e44887f0288b600";
            subtitle = "个人资料页 悬浮编辑按钮";
        } else if ("179".equals(title)) {
            iconId = "7c9fa6a5a8b67452";
            subtitle = "个人资料页 右上角编辑按钮";
        } else if ("180".equals(title)) {
            iconId = "fd5e0a26305fd820";
            subtitle = "资料未完善挽留弹框 放弃奖励";
        } else if ("181".equals(title)) {
            iconId = "40cae339e76c2344";
            subtitle = "资料未完善挽留弹框 继续编辑";
        } else if ("182".equals(title)) {
            iconId = "381834323679955b";
            subtitle = "个人中心 活动中心入口";
        } else if ("183".equals(title)) {
            iconId = "cc77a315f3cfc506";
            subtitle = "师徒拍卖厅 上麦按钮";
        } else if ("184".equals(title)) {
            iconId = "80c5576cc6969e21";
            subtitle = "我的页面-抢红包Go";
        } else if ("185".equals(title)) {
            iconId = "e58b129345725ff5";
            subtitle = "首页 相亲交友入口";
        } else if ("186".equals(title)) {
            iconId = "15777c55758c4ee6";
            subtitle = "首页 相亲悬浮按钮";
        } else if ("187".equals(title)) {
            iconId = "647b9e5cb4959af5";
            subtitle = "派对 相亲悬浮按钮";
        } else if ("188".equals(title)) {
            iconId = "57f491403d84361a";
            subtitle = "同城包派对进房引导弹框 进入房间";
        } else if ("189".equals(title)) {
            iconId = "e6584c831760fbf3";
            subtitle = "消息中心-同城家族入口";
        } else if ("190".equals(title)) {
            iconId = "f7bda669d2f7c2af";
            subtitle = "家族视频房上麦引导弹框-立即上麦";
        } else if ("191".equals(title)) {
            iconId = "96c44cd0cc261392";
            subtitle = "家族语音房上麦引导弹框-立即上麦";
        } else if ("192".equals(title)) {
            iconId = "9f58dd28bb6de372";
            subtitle = "家族视频房加入家族引导消息-加入";
        } else if ("193".equals(title)) {
            iconId = "68c6b537999ddf23";
            subtitle = "家族语音房加入家族引导消息-加入";
        } else if ("194".equals(title)) {
            iconId = "591a18942c4885e9";
            subtitle = "家族视频房加群引导弹框-加群脱单";
        } else if ("195".equals(title)) {
            iconId = "940b308568900dfa";
            subtitle = "家族语音房加群引导弹框-加群脱单";
        } else if ("196".equals(title)) {
            iconId = "0c3f58e31bdff21c";
            subtitle = "新人加群卡片-完善资料";
        } else if ("197".equals(title)) {
            iconId = "24c982781472fe8d";
            subtitle = "新人加群卡片-欢迎TA";
        } else if ("198".equals(title)) {
            iconId = "e151346b93e56720";
            subtitle = "同城群聊-视频房入口";
        } else if ("199".equals(title)) {
            iconId = "e31ece12cc47ab2c";
            subtitle = "同城群聊-语音房入口";
        } else if ("200".equals(title)) {
            iconId = "a0ac6c885aadc84e";
            subtitle = "同城群聊-关系拍卖房入口";
        } else if ("201".equals(title)) {
            iconId = "e0766be6fa64c64d";
            subtitle = "同城群聊-师徒拍卖房入口";
        } else if ("202".equals(title)) {
            iconId = "6059f266c76ebf08";
            subtitle = "家族推荐列表-申请加入按钮";
        } else if ("203".equals(title)) {
            iconId = "74bad2ba8515179b";
            subtitle = "家族推荐列表-抢红包按钮";
        } else if ("204".equals(title)) {
            iconId = "209df465df8e2075";
            subtitle = "家族推荐列表-进入聊天";
        } else if ("205".equals(title)) {
            iconId = "d209099e704d50ed";
            subtitle = "萌新引导弹框新样式";
        } else if ("206".equals(title)) {
            // Numbers 206 to 208 are the same chat-up private message action, reported from three
            // different feeds under separate ids.
            iconId = "21476d03e29bd220";
            subtitle = "首页信息流 搭讪-私信";
        } else if ("207".equals(title)) {
            iconId = "6b22f641a9a9ee66";
            subtitle = "动态信息流 搭讪-私信";
        } else if ("208".equals(title)) {
            iconId = "addbb77c4349967d";
            subtitle = "动态评论 搭讪-私信";
        } else if ("209".equals(title)) {
            iconId = "39086a69cb8466db";
            subtitle = "师徒挽留弹窗-再待一会";
        } else if ("210".equals(title)) {
            iconId = "140634d976fca138";
            subtitle = "师徒挽留弹窗-退出";
        } else if ("211".equals(title)) {
            // Number 211 is the last known number. Any title after this branch, including numbers
            // above 211, reaches the else below.
            iconId = "c861fb64205dede2";
            subtitle = "私信页家族邀请名片-申请加入按钮";
        } else {
            // Unknown numbers return here without touching the item, so report still sends the
            // subtitle and icon name the item already had. This class never sets those two fields
            // on items built by reportDetailed except through this lookup.
            return;
        }

        // This line is reached only after a match. It overwrites any subtitle already on the item,
        // so a prepared item passed to report loses its own subtitle whenever its title is a known
        // number.
        item.setSubtitle(subtitle);
        // The id is stored through setIconName. report reads it back through getIconName and sends
        // it as the second argument of reportView.
        item.setIconName(iconId);
    }
}
