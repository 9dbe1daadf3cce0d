/*
 * Holds a session_id, an int the_class and a nested MapDTO with title, addr, lat and lng strings.
 */
package com.example.doctorclient.event;

public class SubmitAddress {

    private String session_id;
    /**
     * Primitive int, so it reads 0 until set and cannot represent an absent value.
     */
    private int the_class;
    private MapDTO map;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }

    public MapDTO getMap() {
        return map;
    }

    public void setMap(MapDTO map) {
        this.map = map;
    }

    public static class MapDTO {

        private String title;
        private String addr;
        /**
         * lat and lng are kept as strings, not numbers, so any arithmetic needs parsing first, and
         * nothing here checks their format.
         */
        private String lat;
        private String lng;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
