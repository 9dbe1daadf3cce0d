/*
 * Holds a single MeetLiveInfoData value under data, with no status code or message field.
 */
package com.example.doctorclient.event;

public class MeetLiveDto {

    private MeetLiveInfoData data;

    public MeetLiveInfoData getData() {
        return data;
    }

    public void setData(MeetLiveInfoData data) {
        this.data = data;
    }
}
