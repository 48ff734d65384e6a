/*
 * A Serializable holder for a Message list; the list stays null until setMessageList is called.
 */
package org.dalribex.Model.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The customer's stored messages.
 */
public class Messages implements Serializable {

    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }
}
