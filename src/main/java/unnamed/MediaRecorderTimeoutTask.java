/*
 * When run, checks the host recorder's state. If it is still "start", the recording has timed out:
 * the recording flag is cleared and an onTimeout JSON event carrying the audio data, duration and
 * file is fired to the callback's web view. Otherwise the stored result is passed to the
 * callback's success method. All inputs are captured at construction.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class MediaRecorderTimeoutTask implements Runnable {
    final MediaRecorderBridge host;
    final String audioData;
    final int duration;
    final String audioFile;
    final RecordResult result;

    MediaRecorderTimeoutTask(MediaRecorderBridge host, String audioData,
                             int duration, String audioFile, RecordResult result) {
        this.host = host;
        this.audioData = audioData;
        this.duration = duration;
        this.audioFile = audioFile;
        this.result = result;
    }

    @Override
    public void run() {
        if ("start".equals(host.recorder.state)) {
            com.alibaba.sdk.android.feedback.xblink.i.g.a("WXMediaRecorder", "onTimeout");
            host.recorder.isRecording = false;
            JSONObject response = new JSONObject();
            try {
                response.put("event", "onTimeout");
                response.put("audioData", audioData);
                // The duration is sent as a string, so 3000 becomes "3000".
                response.put("duration", String.valueOf(duration));
                response.put("audioFile", audioFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            host.recorder.fireEvent(host.recorder.callback.getWebview(), response.toString());
        } else {
            // The callback may be null in this branch, in which case the result is dropped.
            if (host.recorder.callback != null) {
                com.alibaba.sdk.android.feedback.xblink.i.g.a("WXMediaRecorder", "mWVCallBackContext success");
                host.recorder.callback.success(result);
            }
        }
    }
}
