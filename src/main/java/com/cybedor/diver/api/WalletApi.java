/*
 * Wraps the wallet, phone binding and points services as static calls that all go through send,
 * which starts a parameter map for the service method, puts the caller's user number under
 * c_user_no, adds the call's key and value pairs and posts it with the standard timeout. All calls
 * but findLevels return the raw ResponseBean for the caller to parse. The keys must match each
 * service's parameter names as written, camelCase for addBankCard and snake_case for withdraw.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.LevelItem;
import com.cybedor.diver.bean.ResponseBean;

import java.util.HashMap;

/**
 * The wallet's calls (account, bank cards, trades, withdrawal, pay password, bound phone) and the
 * points exchange records and levels. Each maps its arguments onto one service's parameters; the screens'
 * tasks parse the answers.
 */
public class WalletApi {

    /**
     * pairs alternates key, value, key, value, and each value goes to ApiClient.putIfNotEmpty
     * under the key just before it, so a caller must keep every key directly before its value.
     */
    private static ResponseBean send(String method, String cUserNo, String... pairs) {
        HashMap<String, String> params = ApiClient.buildParams(method);
        params.put("c_user_no", cUserNo);
        // The bound i + 1 < pairs.length stops at a key with no value: with five strings, i takes
        // 0 and 2, and the fifth string is dropped rather than read past the end.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            ApiClient.putIfNotEmpty(params, pairs[i], pairs[i + 1]);
        }
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    public static ResponseBean findAccount(String cUserNo) {
        return send("walletOutService.findAccount", cUserNo);
    }

    public static ResponseBean findBankCards(String cUserNo) {
        return send("walletOutService.findBankCards", cUserNo);
    }

    public static ResponseBean addBankCard(String cUserNo, BankAccount card, String phone) {
        return send("walletOutService.addBankCard", cUserNo, "bankName", card.getBankName(), "bankCode",
                card.getBankCode(), "accountNo", card.getAccountNo(), "cardName", card.getCardName(),
                "bankBranch", card.getBankBranch(), "phone", phone);
    }

    public static ResponseBean findTradeRecords(String cUserNo, String page, String rows) {
        return send("walletOutService.findTradeRecords", cUserNo, "page", page, "rows", rows);
    }

    public static ResponseBean findUnbalancedRecords(String cUserNo, String page, String rows) {
        return send("walletOutService.findUnbalancedRecords", cUserNo, "page", page, "rows", rows);
    }

    /**
     * The nine arguments map in order onto amount through bank_no, so swapping two of these
     * same-typed Strings sends values under the wrong keys without any error.
     */
    public static ResponseBean withdraw(String cUserNo, String amount, String account, String accountType,
            String phoneCode, String accountName, String bankCity, String bankCode, String currency, String bankNo) {
        return send("walletOutService.withdraw", cUserNo, "amount", amount, "account", account, "account_type",
                accountType, "phone_code", phoneCode, "account_name", accountName, "bank_city", bankCity,
                "bank_code", bankCode, "currency", currency, "bank_no", bankNo);
    }

    public static ResponseBean setPayPassword(String cUserNo, String password) {
        return send("walletOutService.setPayPassword", cUserNo, "pay_password", password);
    }

    public static ResponseBean checkPayPassword(String cUserNo, String password) {
        return send("walletOutService.checkPayPassword", cUserNo, "pay_password", password);
    }

    public static ResponseBean sendPhoneCode(String cUserNo, String countryCode, String phone) {
        return send("walletOutService.sendPhoneCode", cUserNo, "country_code", countryCode, "phone", phone);
    }

    /** Binds the phone, or with change true replaces the bound one; the SMS code must match. */
    public static ResponseBean bindPhone(String cUserNo, String countryCode, String phone, String code, boolean change) {
        // The flag only picks the service method; both methods get the same country_code, phone
        // and validate_code parameters.
        return send(change ? "walletOutService.changePhone" : "walletOutService.bindPhone", cUserNo, "country_code",
                countryCode, "phone", phone, "validate_code", code);
    }

    public static ResponseBean findExchangeRecords(String cUserNo, String page, String rows) {
        return send("integralOutService.findExchanges", cUserNo, "page", page, "rows", rows);
    }

    /** One page of the points levels, as LevelItem beans. */
    public static ResponseBean findLevels(String cUserNo, String page, String rows) {
        ResponseBean bean = send("integralOutService.findLevels", cUserNo, "page", page, "rows", rows);
        // The list is read from the answer's datalist key, the same key the message and theme
        // video lists use.
        BaseBean.dispatchBeanByKey(bean, LevelItem.class, "datalist");
        return bean;
    }
}
