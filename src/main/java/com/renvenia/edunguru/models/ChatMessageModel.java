/*
 * Plain holder for one chat message: sender id, recipient id, the text and an int number. The
 * fields are public, so the accessors are optional.
 */
package com.renvenia.edunguru.models;

public class ChatMessageModel {

    public String fromID, toId, textMessage;
    /**
     * Defaults to 0 when never set.
     */
    public int number;

    public String getFromID() {
        return fromID;
    }

    public int getNumber() {
        return number;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public String getToId() {
        return toId;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
