/*
 * Hold-to-talk button that records AMR audio into the cache directory. A press starts the
 * recorder, moving updates the label, and release either hands the file and whole seconds to the
 * listener or deletes the file. The recorder and file fields carry state from press to release.
 */
package com.example.doctorclient.util.recoder.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * 按住说话：按下开始录音，松开结束并交出录音文件和秒数，手指上滑到按钮外松开则取消
 */
public class AudioRecorderButton extends AppCompatButton {
    /**
     * Length is measured in whole seconds, so any recording under 1000 ms truncates to 0 and is
     * discarded.
     */
    private static final int MIN_SECONDS = 1;

    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private AudioFinishRecorderListener listener;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the MOVE, UP and CANCEL events of the same gesture
        // coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                setText(isOutside(event) ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
                // A recording is sent only when the finger is released inside the extended area
                // checked by isOutside.
                stop(!isOutside(event));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A system-cancelled gesture always discards the recording.
                stop(false);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOutside(MotionEvent event) {
        // The vertical zone is wider than the button. Example: with height 50 the finger counts as
        // outside only above -50 or below 100; horizontally any point past either edge is outside.
        return event.getX() < 0 || event.getX() > getWidth() || event.getY() < -getHeight() || event.getY() > getHeight() * 2;
    }

    private void start() {
        try {
            // A timestamped name gives each press a new file.
            file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText("松开 结束");
        } catch (Exception e) {
            release();
            file = null;
            setText("录音失败，请检查录音权限");
        }
    }

    private void stop(boolean send) {
        if (recorder == null) {
            setText("按住 说话");
            return;
        }
        // Measured before stop and truncated. Example: 1999 ms gives 1 second, which passes
        // MIN_SECONDS.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        release();
        setText("按住 说话");
        // Cancelled or too-short recordings delete their file; the too-short label replaces the
        // idle label only when the user meant to send.
        if (!send || seconds < MIN_SECONDS) {
            if (send) {
                setText("说话时间太短");
            }
            file.delete();
            return;
        }
        // Without a listener the file is left in the cache directory. The int seconds are widened
        // to float for the callback.
        if (listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
