/*
 * Receives Ourpalm payment results for one order, whose id is fixed at construction, and reports
 * them through Callback. A placed order is reported as an unknown pay result, not a success. A
 * payment failure is reported with its code and the ssid and pbid values. A payment success first
 * asks PayService to update the order and then reports success, or reports failure if that call
 * throws.
 */
package com.fenredor.xgsdk.callback;

import com.fenredor.powerking.sdkclient.PayService;
import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.powerking.sdkclient.XGSDKLog;
import com.fenredor.powerking.sdkclient.callback.Callback;

import ourpalm.android.callback.Ourpalm_PaymentCallBack;

public class PayCallback extends Ourpalm_PaymentCallBack {
    /**
     * The only order-specific value used, and it is passed only on the success path.
     */
    private String orderId;

    public PayCallback(String orderId){
        this.orderId = orderId;
    }
    @Override
    public void Ourpalm_OrderSuccess(int code, String ssid, String pbid) {
        XGSDKLog.logD("下单成功 code="+code + " ssid="+ssid+ " pbid="+pbid);
        Callback.doPayUnknowCallback("下单成功 code="+code + " ssid="+ssid+ " pbid="+pbid);
    }

    @Override
    public void Ourpalm_PaymentFail(int code, String ssid, String pbid) {
        Callback.doPayFailCallback("支付失败 code="+code + " ssid="+ssid+ " pbid="+pbid);
    }

    @Override
    public void Ourpalm_PaymentSuccess(int code, String ssid, String pbid) {
        try{
            // Only the order id is supplied; every other order field is passed as null. Only
            // exceptions thrown synchronously by this call reach the catch below.
            PayService.updateOrderInThread(ProductConfig.getXgAppId(),ProductConfig.getXgAppKey(),ProductConfig.getChannelId(),
                    orderId,null,null,null,null,null,null,null,
                    null,null,null,null);
            Callback.doPaySuccessCallback("购买成功");
        }catch (Exception exception){
            Callback.doPayFailCallback("支付失败" + exception.getMessage());
        }
    }
}
