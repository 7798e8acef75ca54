/*
 * Holds one folder's id, title and contract count, plus a selection flag that only the screen
 * sets; id and title can also be set locally.
 */
package com.sellevo.signedblock.bean.result;

/**
 * A contract folder (listFolder); selected is this screen's own choice mark.
 */
public class ContractFolderList {
    private int id;
    private String title;
    private int count;
    /**
     * Marked transient, so Java serialization and any serializer that honours the modifier skip
     * it; the flag starts false on every new object.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
