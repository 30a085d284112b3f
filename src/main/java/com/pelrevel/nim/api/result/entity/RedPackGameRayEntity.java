package com.pelrevel.nim.api.result.entity;

/**
 * A mine number the sender of a mine-clearance packet can pick. select is the pick state (the team game
 * page reads it as isSelected()); hasShow false hides the label.
 */
public class RedPackGameRayEntity {
    private String rayName;
    private int rayId;
    private boolean select;
    private boolean hasShow;

    public RedPackGameRayEntity(String rayName, int rayId, boolean select, boolean hasShow) {
        this.rayName = rayName;
        this.rayId = rayId;
        this.select = select;
        this.hasShow = hasShow;
    }

    public String getRayName() {
        return rayName;
    }

    public int getRayId() {
        return rayId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelected() {
        return select;
    }

    public void setSelected(boolean selected) {
        this.select = selected;
    }

    public boolean isHasShow() {
        return hasShow;
    }
}
