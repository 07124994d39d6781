/*
 * Builds the group-room server requests on top of ApiClient. There are two request styles. Room
 * info and room listing use buildParams and sendRequest. Notice, invite, remove and create put a
 * mod key and post to a room endpoint, which is read from the diver.muc.url system property and
 * falls back to a built-in default. Room results are parsed into beans inside the returned
 * ResponseBean only when a check on the response passes. Every method returns the response it
 * waited for, and callers in this package call them from task compute methods.
 */
package com.cybedor.diver.groupchat;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.comparator.GroupNameComparator;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GroupApi extends ApiClient {

    /**
     * Looks up a room by name for the current user's account number. When
     * UserChecker.isOfficialUser accepts the response, its object is parsed as a GroupInfoBean.
     */
    public ResponseBean getRoomInfo(String name) {

        HashMap<String, String> params = ApiClient.buildParams("roomService.roomInfo");
        params.put("name", name);
        params.put("c_user_account", TApplication.currentUser.getDixunNum());
        ResponseBean responseBean = sendRequest(ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(responseBean)) {
            BaseBean.dispatchBean(responseBean, GroupInfoBean.class);
        }
        return responseBean;
    }

    /**
     * 发布群公告
     *
     * @param messageBody 公告内容
     * @param groupNames  群room名称
     */
    public ResponseBean updateNotice(String groupNames, String messageBody) {

        // The map is built from scratch instead of with buildParams, and mod names the operation
        // for the room endpoint.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "updateRoomNotice");
        params.put("groupNames", groupNames);
        params.put("messageBody", messageBody);
        // The endpoint can be overridden with the diver.muc.url system property; without it the
        // built-in default is used.
        return ApiClient.sendRequestToUrl(System.getProperty("diver.muc.url", "http://im.chat-host.example:9090/mucRoom"), ApiClient.ApiRequestTimeout, params);
    }


    /*
     * 邀请群成员
     */
    public ResponseBean inviteMembers(String roomJID,
                                      String userJID, String userNickname, String member, String adminNick) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "invitationMember");
        params.put("roomJID", roomJID);
        params.put("userJID", userJID);
        params.put("userNickname", userNickname);
        params.put("member", member);
        params.put("adminNick", adminNick);
        return ApiClient.sendRequestToUrl(System.getProperty("diver.muc.url", "http://im.chat-host.example:9090/mucRoom"), ApiClient.ApiRequestTimeout, params);

    }

    /**
     * Fetches rooms for username. Each optional argument goes through putIfNotEmpty, and
     * GroupListLoader passes null for the four paging and ordering arguments.
     */
    public ResponseBean getMyRooms(String username, String numPerPage,
                                   String pageNum, String orderByColumn, String orderByAsc, String cTypeId) {
        HashMap<String, String> params = ApiClient.buildParams("roomService.myRooms");

        ApiClient.putIfNotEmpty(params, "username", username);
        ApiClient.putIfNotEmpty(params, "numPerPage", numPerPage);
        ApiClient.putIfNotEmpty(params, "pageNum", pageNum);
        ApiClient.putIfNotEmpty(params, "order_by_column", orderByColumn);
        ApiClient.putIfNotEmpty(params, "order_by_asc", orderByAsc);
        ApiClient.putIfNotEmpty(params, "c_type_id", cTypeId);
        ResponseBean response = sendRequest(ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(response)) {
            // After parsing, the model list is sorted with GroupNameComparator and passed to
            // reflectFields. GroupListLoader then reads getObject() as an ArrayList<GroupInfo>,
            // which relies on that sorted list replacing the ListBean.
            BaseBean.dispatchBeanList(response, GroupInfo.class);
            ArrayList<GroupInfo> groupList = ((ListBean) response.getObject())
                    .getModelList();

            Collections.sort(groupList, new GroupNameComparator());
            response.reflectFields(groupList);
        }

        return response;
    }

    /**
     * 管理员删除群成员
     *
     * @param roomJID          群JID
     * @param userJidList      群成员JID列表
     * @param userNicknameList 群成员NickName列表
     */
    public ResponseBean removeMembers(String roomJID, ArrayList<String> userJidList,
                                      ArrayList<String> userNicknameList, String isKick) {

        // The two lists are read by the same index, so userNicknameList needs at least as many
        // entries as userJidList, in matching order.
        HashMap<String, String> params = ApiClient.buildParams("");
        params.put("mod", "removeMember");
        params.put("roomJID", roomJID);
        params.put("isKick", isKick);
        String userJID = "";
        String userNickname = "";
        // Both lists are joined with commas and no trailing comma. For example, JIDs [a, b, c]
        // give "a,b,c", and an empty list sends "" for both values.
        for (int i = 0; i < userJidList.size(); i++) {
            if (i == 0) {
                userJID = userJID + userJidList.get(i);
                userNickname = userNickname + userNicknameList.get(i);
            } else {
                userJID = userJID + ",";
                userJID = userJID + userJidList.get(i);
                userNickname = userNickname + ",";
                userNickname = userNickname + userNicknameList.get(i);
            }
        }
        params.put("userJID", userJID);
        params.put("userNickname", userNickname);
        // adminNick is always the current user's nick; it is not taken from the arguments.
        params.put("adminNick", TApplication.currentUser.getNick());

        return ApiClient.sendRequestToUrl(System.getProperty("diver.muc.url", "http://im.chat-host.example:9090/mucRoom"), ApiClient.ApiRequestTimeout, params);
    }

    public ResponseBean getRoomInfoById(String name) {
        HashMap<String, String> params = ApiClient.buildParams("roomService.roomInfo");
        params.put("name", name);
        // Unlike getRoomInfo, this sends the username as c_user_account rather than the account
        // number.
        params.put("c_user_account", TApplication.currentUser.getUsername());
        CrashReporter.logTrace("group_ID==>" + name);

        ResponseBean responseBean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        // The response is parsed into GroupInfo2 only when its status equals RESPONSE_SUCCESS;
        // otherwise it is returned as received.
        if (ApiClient.RESPONSE_SUCCESS.equals(responseBean.getStatus())) {
            BaseBean.dispatchBean(responseBean, GroupInfo2.class);
        }
        return responseBean;
    }

    /**
     * 创建群
     */
    public ResponseBean createGroup(String CGroupName, String CGroupPortrait, String UserNumber,
                                    String userNickname, String member, String roomJID) {
        // The new room and its initial members go in one request under mod createAndAddMember.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "createAndAddMember");
        params.put("CGroupName", CGroupName);
        params.put("CGroupPortrait", CGroupPortrait);
        params.put("UserNumber", UserNumber);
        params.put("member", member);
        params.put("userNickname", userNickname);
        params.put("roomJID", roomJID);
        return sendRequestToUrl(System.getProperty("diver.muc.url", "http://im.chat-host.example:9090/mucRoom"), ApiRequestTimeout, params);
    }

}
