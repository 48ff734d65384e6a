/*
 * Plain Serializable holder for a reminder's id, title, content, date and cid. It has no Jackson
 * annotations, so if it is passed through Jackson the keys come from the getter and setter names.
 */
package org.dalribex.Model.Entity;

import java.io.Serializable;

public class Reminder implements Serializable
{
    /**
     * Primitive int: an unset id reads as 0, not null.
     */
    private int id;
    private String title;
    private String content;
    private String reminderDate;
    private String cid;

    //region get

    public String getCid () { return cid; }

    public String getContent () { return content; }

    public int getId () { return id; }

    public String getReminderDate () { return reminderDate; }

    public String getTitle () { return title; }
    //endregion

    //region set

    public void setCid (String cid) { this.cid = cid; }

    public void setContent (String content) { this.content = content; }

    public void setId (int id) { this.id = id; }

    public void setReminderDate (String reminderDate) { this.reminderDate = reminderDate; }

    public void setTitle (String title) { this.title = title; }
    //endregion
}
