/*
 * Holds the version information the server returns, filled by fillFromJson from keys such as
 * version, url, file_md5, bytesize and server_url. The note may carry two language variants, and
 * fillFromJson keeps only the one that matches LocaleUtil.isChinese at parse time, so a bean
 * parsed before a language change keeps the old note.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.util.LocaleUtil;

import org.json.JSONObject;

public class VersionBean extends BaseBean {

    private String version;
    private String url;
    private String note;
    private String systemName;
    private String dateline;
    private String isSure;
    private String fileMd5;
    private String serverUrl;
    private String bytesize;

    public VersionBean() {

    }

    public String getVersion() {
        return version;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Override
    protected void fillFromJson(JSONObject json) {

        setVersion(json.optString("version"));
        setFileMd5(json.optString("file_md5"));
        setBytesize(json.optString("bytesize"));
        setIsSure(json.optString("is_sure"));
        setServerUrl(json.optString("server_url"));
        // the note may hold two language variants separated by '#'
        if (json.optString("note").contains("#")) {
            if (LocaleUtil.isChinese()) {
                setNote(json.optString("note").split("#")[0]);
            } else {
                setNote(json.optString("note").split("#", -1)[1]);
            }
        } else {
            // Without a '#', the whole note is used whatever the locale.
            setNote(json.optString("note"));
        }
        setSystemName(json.optString("system_name"));
        setUrl(json.optString("url"));
        setDateline(json.optString("dateline"));
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNote() {
        return note;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsSure() {
        return isSure;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getBytesize() {
        return bytesize;
    }

    public void setIsSure(String isSure) {
        this.isSure = isSure;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setBytesize(String bytesize) {
        this.bytesize = bytesize;
    }
}
