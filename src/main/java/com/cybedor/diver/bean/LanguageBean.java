/*
 * Serializable entry holding a key, value, label and icon together with a language code, as plain
 * fields with getters and setters and no parsing.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

public class LanguageBean implements Serializable {

    private String key;
    private String value;
    private String label;
    private String icon;
    /**
     * New entries carry "zh" until setLanguage replaces it.
     */
    private String language = "zh";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
