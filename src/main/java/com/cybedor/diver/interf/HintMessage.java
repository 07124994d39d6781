package com.cybedor.diver.interf;

/**
 * Hints of the order form when a receiver field is missing or wrong.
 */
public interface HintMessage {

    String ORDER_PAY_HINT_NAME = "Please enter the receiver's name";
    String ORDER_PAY_HINT_PHONE = "Please enter a valid mobile number";
    String ORDER_PAY_HINT_ADDRESS = "Please enter the delivery address";
}
