/*
 * Holds the fields of one chat message payload as plain mutable state: text fields, a map
 * attachment, a room attachment, a call attachment of the call-kit type RongOutGoingCallInfo, and
 * the session and target identifiers. Every getter returns the stored value or reference unchanged
 * and every setter overwrites it. There are no null checks, copying or validation, so any field
 * that was never set reads back as null.
 */
package com.example.doctorclient.event;

import io.rong.callkit.RongOutGoingCallInfo;

public class MessageInfoPostData {
    private String chat_note;
    private String content;
    private String link;
    private MessageMapInfo map;
    private MessageRoomInfo room;
    private RongOutGoingCallInfo tel;
    private String session_id;
    private String target_id;
    /**
     * A primitive int, so it reads 0 until setThe_class is called and, unlike the String fields,
     * it can never be null.
     */
    private int the_class;
    private String title;

    public String getChat_note() {
        return chat_note;
    }

    public void setChat_note(String chat_note) {
        this.chat_note = chat_note;
    }

    public MessageRoomInfo getRoom() {
        return room;
    }

    public void setRoom(MessageRoomInfo room) {
        this.room = room;
    }

    public MessageMapInfo getMap() {
        return map;
    }

    public void setMap(MessageMapInfo map) {
        this.map = map;
    }

    public RongOutGoingCallInfo getTel() {
        return tel;
    }

    public void setTel(RongOutGoingCallInfo tel) {
        this.tel = tel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
