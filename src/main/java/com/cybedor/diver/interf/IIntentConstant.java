package com.cybedor.diver.interf;

/**
 * Extra names for opening a shop's details.
 */
public interface IIntentConstant {

    String shop = "shop";
    String shop_id = "shop_id";
}
