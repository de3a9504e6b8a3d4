/*
 * Wraps the order endpoints used from chat. Each request method builds a LinkedHashMap of string
 * parameters, posts it as JSON to a URL from UrlConfig, and passes the reply to a callback
 * adapter. That adapter parses the reply and calls the given CompleteCallback. Two text helpers
 * map an integer order status to a Chinese tip or short label, and isSelf chooses the wording for
 * the current user's side. Statuses 1 to 6 and 8 have text, and any other value, including 7,
 * yields "". All methods are static and keep no state.
 */
package com.pelraria.chat.message;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.order.bean.OrderInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayGameOrderApi {
    /**
     * Returns a longer explanatory tip for a status. Status 8 gives the same text whatever isSelf
     * is, and for status 3 with isSelf false the text mentions a 12-hour automatic refund.
     */
    public static String getOrderTip(boolean isSelf, int status) {
        String empty = "";
        switch (status) {
            case 1:
                if (isSelf) {
                    return "服务中，若发现实际服务这与对方不符可点击举报哦";
                }
                return "订单已开始，请主动保留订单服务相关证明以维护自身权益";
            case 2:
                return isSelf ? "你已拒绝了老板的订单" : "对方拒绝了你的订单，金额将原路返还";
            case 3:
                if (isSelf) {
                    return "你已申请退款，等待对方处理";
                }
                return "老板发起退款申请，12小时内未处理将自动退款，请及时处理";
            case 4:
                if (isSelf) {
                    return "订单金额将原路退还到对方的账户";
                }
                return "订单金额将原路退还到你的账户";
            case 5:
                return isSelf ? "你已拒绝老板的退款申请，服务将继续" : "对方拒绝了你的退款申请，请继续与对方沟通";
            case 6:
                if (isSelf) {
                    return "超时未接单，订单已自动关闭";
                }
                return "对方超时未接单，订单已自动关闭，金额会原路返还";
            case 8:
                return "当前订单已完成，如有疑问请联系客服";
            default:
                return empty;
        }
    }

    public static void updateOrderStatus(String orderId, int status, CompleteCallback<Boolean> completeCallback) {
        // LinkedHashMap keeps parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderId", orderId);
        // The status is sent as a decimal string, so 3 becomes "3".
        params.put("status", String.valueOf(status));
        HttpClient.postJsonRequest(UrlConfig.orderStatusApi, params, new RemarkFlagCallback(completeCallback));
    }

    public static void getOrderDetail(String orderId, CompleteCallback<PlayGameOrderBean> completeCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderId", orderId);
        // PlayGameOrderCallback passes a parsed PlayGameOrderBean on a code "1" reply and null
        // otherwise.
        HttpClient.postJsonRequest(UrlConfig.queryMyOrderDetailApi, params, new PlayGameOrderCallback(completeCallback));
    }

    public static void queryOrderType(String type, String callBack, CompleteCallback<OrderInfo> completeCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("callBack", callBack);
        // "callBack" is an ordinary request parameter, separate from the CompleteCallback that
        // receives the result.
        HttpClient.postJsonRequest(UrlConfig.queryMyOrderApi, params, new OrderPageCallback(completeCallback));
    }

    public static void handleRefund(String orderId, String refundOrderId, String status, CompleteCallback<Boolean> completeCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderId", orderId);
        params.put("refundOrderId", refundOrderId);
        // Unlike updateOrderStatus, the status arrives as a String and is passed through
        // unchanged.
        params.put("status", status);
        HttpClient.postJsonRequest(UrlConfig.statusRefundOrderApi, params, new FlagCallback(completeCallback));
    }

    /**
     * Returns a short label for a status. Only status 1 depends on isSelf.
     */
    public static String getOrderStatusText(boolean isSelf, int status) {
        String empty = "";
        switch (status) {
            case 1:
                return isSelf ? "对方已接单" : "订单已开始";
            case 2:
                return "订单已拒绝";
            case 3:
                return "申请退款";
            case 4:
                return "已退款";
            case 5:
                return "拒绝退款";
            case 6:
                return "超时未接单";
            case 8:
                return "订单已完成";
            default:
                return empty;
        }
    }

    public static void cancelOrder(String orderId, CompleteCallback<Boolean> completeCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("orderId", orderId);
        HttpClient.postJsonRequest(UrlConfig.refundOrderApi, params, new NullableFlagCallback(completeCallback));
    }

    public static void getOrdersByTaker(String takerInviteCode, String takerAccid, CompleteCallback<List<PlayGameOrderBean>> completeCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        // takerAccid is put before takerInviteCode, the reverse of the argument order.
        params.put("takerAccid", takerAccid);
        params.put("takerInviteCode", takerInviteCode);
        HttpClient.postJsonRequest(UrlConfig.queryOrderApi, params, new OrderListCallback(completeCallback));
    }

    public static void getOrdersByTypeAndStatus(String type, String status, CompleteCallback<List<PlayGameOrderBean>> completeCallback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("status", status);
        HttpClient.postJsonRequest(UrlConfig.pendingOrderApi, params, new PendingOrderCallback(completeCallback));
    }
}
