/*
 * FailCb gets a response code, such as a billing code from BillingHandle.
 */
package com.example.tyad;

/**
 * The game's callback for a rewarded video or a purchase.
 */
public interface ICallBackListener {
    void SucceedCb();

    void FailCb(int code);
}
