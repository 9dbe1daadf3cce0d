/*
 * Models a meeting-list result: three int counters plus a list of MeetingInfo entries, each of
 * which may carry hosts and a MeetingSetting. All three types are plain holders with getters and
 * setters and no logic. MeetingInfo and MeetingSetting are non-static inner classes, so creating
 * one directly needs an enclosing TencentMeetingDto instance, as in outer.new MeetingInfo().
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class TencentMeetingDto {

    /**
     * The three counters read 0 when never set, and nothing here ties remaining or meeting_number
     * to the actual size of the list.
     */
    private int next_pos;
    private int remaining;
    private int meeting_number;
    private ArrayList<MeetingInfo> meeting_info_list;

    public int getNext_pos() {
        return next_pos;
    }

    public void setNext_pos(int next_pos) {
        this.next_pos = next_pos;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getMeeting_number() {
        return meeting_number;
    }

    public void setMeeting_number(int meeting_number) {
        this.meeting_number = meeting_number;
    }

    public ArrayList<MeetingInfo> getMeeting_info_list() {
        return meeting_info_list;
    }

    public void setMeeting_info_list(ArrayList<MeetingInfo> meeting_info_list) {
        this.meeting_info_list = meeting_info_list;
    }

    public class MeetingInfo {
        private String subject;
        private String meeting_id;
        private String meeting_code;
        /**
         * Start and end times are kept as raw strings, with no parsing or ordering check here, so
         * callers must convert them before comparing.
         */
        private String start_time;
        private String end_time;
        private String join_url;

        /**
         * hosts is typed as a list of Object, so the reader must cast or inspect each element.
         */
        private ArrayList<Object> hosts;
        private MeetingSetting settings;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }


        public String getMeeting_id() {
            return meeting_id;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }

        public String getMeeting_code() {
            return meeting_code;
        }

        public void setMeeting_code(String meeting_code) {
            this.meeting_code = meeting_code;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getJoin_url() {
            return join_url;
        }

        public void setJoin_url(String join_url) {
            this.join_url = join_url;
        }

        public ArrayList<Object> getHosts() {
            return hosts;
        }

        public void setHosts(ArrayList<Object> hosts) {
            this.hosts = hosts;
        }

        public MeetingSetting getSettings() {
            return settings;
        }

        public void setSettings(MeetingSetting settings) {
            this.settings = settings;
        }
    }

    /**
     * MeetingSetting has package access while getSettings is public, so code outside this package
     * can call the getter but cannot name the type it returns.
     */
    class MeetingSetting {
        private boolean mute_enable_join;

        public boolean isMute_enable_join() {
            return mute_enable_join;
        }

        public void setMute_enable_join(boolean mute_enable_join) {
            this.mute_enable_join = mute_enable_join;
        }
    }
}
