package com.cybedor.diver.interf;

/**
 * Broadcast actions, extra names and flag values the shop, order and payment screens pass.
 */
public interface DiverType {

    String DIVER_BROADCAST_ACTION = "com.cybedor.diver.DIVER_BROADCAST";
    String LOAD_ORDER_BROADCAST_ACTION = "com.cybedor.diver.LOAD_ORDER";
    String TYPE = "type";

    int COACH_FILTER_DISMISS = 1;
    int PAY_SRC_FROM_INTEGRAL_PAY = 2;
    int CHOOSE_RECIVIER_INFO = 3;
}
