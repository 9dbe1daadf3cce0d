/*
 * Singleton that gathers the live input streams a caller wants and, once a subscription JSON is
 * set, matches them against its entries and posts audio or video received callbacks on the
 * engine's callback handler. Streams enter through addSubLiveStream, which drops duplicates;
 * setSubscribedJson and setLiveCallback supply the rest of the shared state that onReceiveStream
 * reads. onReceiveStream parses the JSON, matches entries by media type and msid, posts callbacks,
 * then narrows the list to the matched streams. release resets the list, ids, JSON and callback,
 * and buildKey joins a tag and live id.
 */
package cn.rongcloud.rtc.live;

import android.text.TextUtils;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSubscribeTools {
    /**
     * 订阅信息
     */
    private String subscribedJson = "";
    /**
     * Only stored and returned here; release resets it to the empty string.
     */
    private String liveId = "";
    /**
     * 需订阅的直播流
     */
    private List<RCRTCInputStream> subStreamList;
    /**
     * {@link RCRTCLiveCallback} 回调实例
     */
    private RCRTCLiveCallback liveCallback = null;
    /**
     * 拼接 key 时复用的缓冲区
     */
    private StringBuffer keyBuffer;

    public static LiveSubscribeTools getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static LiveSubscribeTools instance = new LiveSubscribeTools();
    }

    private LiveSubscribeTools() {
        // Synchronized list with room for two streams; onReceiveStream takes this list's lock
        // while copying it before matching.
        subStreamList = Collections.synchronizedList(new ArrayList<RCRTCInputStream>(2));
    }

    /**
     * 添加要订阅的直播流
     * 判断列表中是否存在同一个流，存在则不添加
     */
    public void addSubLiveStream(RCRTCInputStream stream) {
        // The first stream into an empty list is added with no duplicate check.
        if (subStreamList == null || subStreamList.size() <= 0) {
            if (null == subStreamList) {
                subStreamList = new ArrayList<>(2);
            }
            subStreamList.add(stream);
        } else {
            boolean isRepeat = false;
            if (subStreamList.size() > 0) {
                for (RCRTCInputStream inputStream : subStreamList) {
                    // A duplicate needs equal media type, stream id and tag; TextUtils.equals
                    // treats two null ids or tags as equal, so a video stream with id "s1" and tag
                    // null is skipped if one is already listed.
                    if (inputStream.getMediaType() == stream.getMediaType()
                            && TextUtils.equals(inputStream.getStreamId(), stream.getStreamId())
                            && TextUtils.equals(inputStream.getTag(), stream.getTag())) {
                        isRepeat = true;
                        break;
                    }
                }
            }
            if (!isRepeat) {
                subStreamList.add(stream);
            }
        }

        FinLog.d("LiveSubscribeTools", "addSubLiveStream. streamId:" + stream.getStreamId()
                + ", type :" + stream.getMediaType().getValue());
    }

    /**
     * 收到订阅列表中直播流，并回调
     */
    public void onReceiveStream() {
        FinLog.d("LiveSubscribeTools", "onReceiveStream.size : " + subStreamList.size());
        // Does nothing until streams were added and setSubscribedJson gave a non-empty string, so
        // a call right after release returns at once.
        if (subStreamList.size() > 0 && !TextUtils.isEmpty(subscribedJson)) {
            List<LiveStreamInfo> subTmpList = new ArrayList<>();
            try {
                // Expects an array of objects; a missing mediaType, msid or simulcast key leaves
                // the default 0 or null in that entry.
                JSONArray jsonArray = new JSONArray(subscribedJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    LiveStreamInfo streamInfo = new LiveStreamInfo();

                    // A non-object element throws here, which ends parsing but keeps the entries
                    // already read.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject.has("mediaType")) {
                        streamInfo.setMediaType(jsonObject.getInt("mediaType"));
                    }
                    if(jsonObject.has("msid")){
                        streamInfo.setMsid(jsonObject.getString("msid"));
                    }
                    if(jsonObject.has("simulcast")){
                        streamInfo.setSimulcast(jsonObject.getInt("simulcast"));
                    }
                    subTmpList.add(streamInfo);

                }
            } catch (Exception e) {
                e.printStackTrace();
                FinLog.e("LiveSubscribeTools", "mSubscribedJSON : " + subscribedJson);
            }
            // An empty array, or a failure at the first element, leaves the list and callbacks
            // untouched.
            if (subTmpList.size() == 0) {
                FinLog.e("LiveSubscribeTools", "JSON is invalid data.");
                return;
            }

            List<RCRTCInputStream> tmpList = new ArrayList<>();
            List<RCRTCInputStream> subSnapshot;
            // Copy under the list's lock so matching does not iterate the shared list while other
            // threads add to it.
            synchronized (subStreamList) {
                subSnapshot = new ArrayList<>(subStreamList);
            }
            for (LiveStreamInfo streamInfo : subTmpList) {
                for (RCRTCInputStream stream : subSnapshot) {
                    // Tag is not compared, so streams differing only by tag all match one entry,
                    // and a stream matching two entries is added twice.
                    if (streamInfo.getMediaType() == stream.getMediaType().getValue()
                            && TextUtils.equals(streamInfo.getMsid(), stream.getStreamId())) {
                        tmpList.add(stream);

                        FinLog.d("LiveSubscribeTools", "onReceiveStream. streamId:" + stream.getStreamId()
                                + ", type :" + stream.getMediaType().getValue()
                                + ", callback :" + (liveCallback != null));

                        // The callback is read again inside each runnable because release or
                        // setLiveCallback may change it before the handler runs; a null callback
                        // then skips delivery.
                        if (liveCallback != null) {
                            // Matched streams of other media types are kept in tmpList but get no
                            // callback.
                            if (streamInfo.getMediaType() == RCRTCMediaType.AUDIO.getValue()) {
                                RCRTCEngine2.getInstance().getCallbackHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RCRTCLiveCallback callback = liveCallback;
                                        if (callback != null) {
                                            callback.onAudioStreamReceived((RCRTCAudioInputStream) stream);
                                        }
                                    }
                                });
                            } else if (streamInfo.getMediaType() == RCRTCMediaType.VIDEO.getValue()) {
                                RCRTCEngine2.getInstance().getCallbackHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RCRTCLiveCallback callback = liveCallback;
                                        if (callback != null) {
                                            callback.onVideoStreamReceived((RCRTCVideoInputStream) stream);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
            // With no match the previous list is kept, so a later JSON can still match it.
            if (tmpList.size() == 0) {
                FinLog.e("LiveSubscribeTools", "tmpList is empty.");
                return;
            }
            // From here only matched streams remain, so later calls only see streams that were
            // delivered.
            subStreamList.clear();
            subStreamList.addAll(tmpList);

            FinLog.d("LiveSubscribeTools", "liveSubStreamList size :" + subStreamList.size());
        }
    }

    /**
     * Runnables already posted see the null callback and do nothing.
     */
    public void release() {
        subStreamList.clear();
        liveId = "";
        subscribedJson = "";
        liveCallback = null;
        FinLog.d("LiveSubscribeTools", "LiveSubscribeTools.release");
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setSubscribedJson(String subscribedJson) {
        this.subscribedJson = subscribedJson;
    }

    public void setLiveCallback(RCRTCLiveCallback liveCallback) {
        this.liveCallback = liveCallback;
    }

    /**
     * Reuses one buffer across calls and returns a new String each time; tag "cam" with liveId
     * "42" gives "cam_42", and a null part is appended as "null".
     */
    public String buildKey(String tag, String liveId) {
        if (keyBuffer == null) {
            keyBuffer = new StringBuffer();
        } else {
            keyBuffer.setLength(0);
        }
        keyBuffer.append(tag).append("_").append(liveId);
        return keyBuffer.toString();
    }

    /**
     * One parsed subscription entry; mediaType is compared with RCRTCMediaType values and msid
     * with stream ids.
     */
    private class LiveStreamInfo {
        private int mediaType;
        private String msid;
        private int simulcast;

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getMsid() {
            return msid;
        }

        public void setMsid(String msid) {
            this.msid = msid;
        }

        public void setSimulcast(int simulcast) {
            this.simulcast = simulcast;
        }
    }
}
