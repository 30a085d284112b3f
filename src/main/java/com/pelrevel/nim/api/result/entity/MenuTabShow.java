/*
 * Eight independent flags, one for each feature, each with a getter and a setter so the client can
 * change them after receiving them. All start false, meaning no feature is a tab and every one
 * stays in the Mine list. Serializable lets the whole set be stored or passed as one object.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * Which features are shown as home tabs; a feature that is a tab is left out of the Mine list.
 */
public class MenuTabShow implements Serializable {
    /**
     * The getters put an is prefix in front of the field name, so the accessor reads isZdhbIsTab,
     * and bean tools that derive property names from accessors see zdhbIsTab.
     */
    private boolean zdhbIsTab;
    private boolean yqylIsTab;
    private boolean yhhdIsTab;
    private boolean scIsTab;
    private boolean wdqbIsTab;
    private boolean rwzxIsTab;
    private boolean dhscIsTab;
    private boolean yxhzIsTab;

    public boolean isZdhbIsTab() {
        return zdhbIsTab;
    }

    /**
     * Setting one flag leaves the other seven untouched; there is no bulk update.
     */
    public void setZdhbIsTab(boolean zdhbIsTab) {
        this.zdhbIsTab = zdhbIsTab;
    }

    public boolean isYqylIsTab() {
        return yqylIsTab;
    }

    public void setYqylIsTab(boolean yqylIsTab) {
        this.yqylIsTab = yqylIsTab;
    }

    public boolean isYhhdIsTab() {
        return yhhdIsTab;
    }

    public void setYhhdIsTab(boolean yhhdIsTab) {
        this.yhhdIsTab = yhhdIsTab;
    }

    public boolean isScIsTab() {
        return scIsTab;
    }

    public void setScIsTab(boolean scIsTab) {
        this.scIsTab = scIsTab;
    }

    public boolean isWdqbIsTab() {
        return wdqbIsTab;
    }

    public void setWdqbIsTab(boolean wdqbIsTab) {
        this.wdqbIsTab = wdqbIsTab;
    }

    public boolean isRwzxIsTab() {
        return rwzxIsTab;
    }

    public void setRwzxIsTab(boolean rwzxIsTab) {
        this.rwzxIsTab = rwzxIsTab;
    }

    public boolean isDhscIsTab() {
        return dhscIsTab;
    }

    public void setDhscIsTab(boolean dhscIsTab) {
        this.dhscIsTab = dhscIsTab;
    }

    public boolean isYxhzIsTab() {
        return yxhzIsTab;
    }

    public void setYxhzIsTab(boolean yxhzIsTab) {
        this.yxhzIsTab = yxhzIsTab;
    }
}
