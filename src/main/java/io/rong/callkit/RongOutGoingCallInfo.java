/*
 * Mutable holder for one outgoing call's values: session and ask identifiers, a note, two ints,
 * media type, state and time as strings, and a TelInfo. Each field has a plain getter and setter
 * with no checks or conversion, so any value, null included, is stored as given.
 */
package io.rong.callkit;

public class RongOutGoingCallInfo {
    private String session_id;
    private String chat_note;
    /**
     * Unset int fields read as 0, while unset String fields read as null.
     */
    private int the_class;
    private String askid;
    private int time;

    private String media_type;
    private String media_state;
    /**
     * Kept as a String, separate from the int time field; nothing here converts or syncs one from
     * the other.
     */
    private String media_time;
    /**
     * Held by reference, so changes made to the object passed to setTel show through getTel.
     */
    private TelInfo tel;

    public TelInfo getTel() {
        return tel;
    }

    public void setTel(TelInfo tel) {
        this.tel = tel;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_state() {
        return media_state;
    }

    public void setMedia_state(String media_state) {
        this.media_state = media_state;
    }

    public String getMedia_time() {
        return media_time;
    }

    public void setMedia_time(String media_time) {
        this.media_time = media_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getChat_note() {
        return chat_note;
    }

    public void setChat_note(String chat_note) {
        this.chat_note = chat_note;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }

    public String getAskid() {
        return askid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
