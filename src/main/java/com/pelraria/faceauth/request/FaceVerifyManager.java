/*
 * Entry point for face verification. createOrder posts to the signing endpoint and hands the reply
 * to OrderCreateCallback. verifyFace queues a FaceVerifyTask that signs the user's name and ID and
 * then requests a face id. Both report through the nested callback interfaces, and the task
 * mutates the OrderInfo it is given.
 */
package com.pelraria.faceauth.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class FaceVerifyManager {

    private static FaceVerifyManager instance;
    /**
     * Sent as the webankAppId field in the JSON body that FaceVerifyTask posts.
     */
    public static String webankAppId = "YOUR_WEBANK_APP_ID";
    public static String encodedConfig = "ePU1XWbMd31LmnfIWQZLbiq/qijvg173O/csZ94AvM1zJRgZruCyAzMfZS+LWC63z6d3z3erUbSvwggNA7ACBtI3vZNLf63X37qIq3hUrxKq89ZISyw2pCROJydBGW2OyixlnogTjDnY+c+KXeATDgnc2d4w0S3VzmIvNTlGy68lebwnwhD794qJ0HCL/LYyaRQ6G09ortFu1Bw2IDMCcSpEgwRT4zpQh+w+XPAQV6KBkgF4p8DqyQfZn/jdsNoMbXwuIv5r5WWWP5HY39/cRRsoQDl4tWTPQrfcJDpsL1wsGnMSfYZIFLd9PYm+fMJTngq4V+EU8tOjEAYjmW6Isw==";

    private FaceVerifyManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized FaceVerifyManager getInstance() {
        if (instance == null) {
            instance = new FaceVerifyManager();
        }
        return instance;
    }

    //构建验证参数
    public void verifyFace(OrderInfo orderInfo, VerifyCallback callback) {
        // Returns at once; the callback is invoked later from inside the task's run(), on whatever
        // thread ThreadPools runs it.
        ThreadPools.execute(new FaceVerifyTask(this, orderInfo, callback));
    }

    //创建认证订单
    public void createOrder(OrderCallback orderCallback) {

        Map<String, String> params = new HashMap<>();
        // This is the only field sent; the reply's orderNo and sign end up in a new OrderInfo.
        params.put("pic", "1");
        HttpClient.postParamsNoRetry(UrlConfig.authSignApi, params, new OrderCreateCallback(this, orderCallback));
    }


    public interface OrderCallback {

        void onOrderCreated(OrderInfo orderInfo);

        void onFail(String errMsg);
    }

    public interface VerifyCallback {

        void onSuccess();

        void onFail(String errMsg);
    }
}
