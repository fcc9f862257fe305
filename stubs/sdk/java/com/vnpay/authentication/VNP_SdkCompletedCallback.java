// Stand-in for the VNPay SDK (not served): told how the payment screen ended.
package com.vnpay.authentication;

public interface VNP_SdkCompletedCallback {
    void sdkAction(String action);
}
