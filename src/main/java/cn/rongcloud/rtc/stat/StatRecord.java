/*
 * Holds one track's latest statistics and formats them as a tab-separated report line. Every
 * metric starts at -1 or "-1", meaning no sample yet, until StatHandler overwrites it.
 */
package cn.rongcloud.rtc.stat;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class StatRecord {
    public final String key;
    public final String userId;
    public final RCRTCMediaType mediaType;

    /**
     * Used for local tracks; key equals trackKey, so removal by streamId_description finds the
     * record directly.
     */
    public StatRecord(String userId, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
        trackKey = userId + "_" + mediaType.getDescription();
        key = trackKey;
    }

    /**
     * Used for remote tracks, where key is the track id and trackKey is built from userId, so
     * removal falls back to a trackKey scan.
     */
    public StatRecord(String key, String userId, RCRTCMediaType mediaType) {
        this.key = key;
        this.userId = userId;
        this.mediaType = mediaType;
        trackKey = userId + "_" + mediaType.getDescription();
    }

    /**
     * Final, and assigned in both constructors even though it is declared after them.
     */
    public final String trackKey;

    public String plis = "-1";

    public String nacks = "-1";

    public String audioLevel = "-1";
    public float bitRate = -1;

    public float packetLossRate = -1;

    public int frameWidth = -1;
    public int frameHeight = -1;
    public int packetCount = -1;
    public int frameRate = -1;
    public int jitter = -1;
    public String codecName = "-1";
    public int firCount = -1;
    public int sendCount = -1;
    public int rtt = -1;
    public int renderDelayMs = -1;
    public String codecImplementationName = "-1";

    public int resourceNormal = -1;

    public boolean isVideo() {
        return mediaType == RCRTCMediaType.VIDEO;
    }

    /**
     * Emits 16 tab-separated fields in the order of the header comment, with no trailing
     * separator. Resolution is written as width*height for video, e.g. "640*480", and as -1 for
     * audio.
     */
    public StringBuilder toReportLine() {
        StringBuilder stringBuilder = new StringBuilder();
        // track_id	codec	音量	发包|收包	bitRate	lostRate	FrameRate	分辨率	renderDelay
        // jitterMs	NACK	PLI	rtt	fir	硬编解码	资源状态
        stringBuilder
            .append(trackKey)
            .append("\t")
            .append(codecName)
            .append("\t")
            .append(audioLevel)
            .append("\t")
            .append(packetCount)
            .append("\t")
            .append(bitRate)
            .append("\t")
            .append(packetLossRate)
            .append("\t")
            .append(frameRate)
            .append("\t");
        if (isVideo()) {
            stringBuilder.append(frameWidth).append("*").append(frameHeight);
        } else {
            stringBuilder.append("-1");
        }
        stringBuilder
            .append("\t")
            .append(renderDelayMs)
            .append("\t")
            .append(jitter)
            .append("\t")
            .append(nacks)
            .append("\t")
            .append(plis)
            .append("\t")
            .append(rtt)
            .append("\t")
            .append(firCount)
            .append("\t")
            .append(codecImplementationName)
            .append("\t")
            .append(resourceNormal);
        return stringBuilder;
    }
}
