/*
 * Fixed row data: all three fields are set only by the constructor and read through getters, with
 * no setters.
 */
package org.dalribex.Model.BO;

/**
 * One row of a menu list: icon, title and description.
 */
public class RowItem {

    private int imageId;
    private String title;
    private String desc;

    public RowItem(int imageId, String title, String desc) {
        this.imageId = imageId;
        this.title = title;
        this.desc = desc;
    }

    public int getImageId() {
        return this.imageId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }
}
