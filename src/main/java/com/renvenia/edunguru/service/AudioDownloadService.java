package com.renvenia.edunguru.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.renvenia.edunguru.Activity.lessonActivity.PracticeSpeechToTextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a lesson's voice-over files; the practice screen binds to it, hands over the keys in lessonList and
 * reads the saved paths from getAudioPathList(). Each key "lesson_word" is fetched from the portal as
 * api/v1/audio/&lt;level&gt;/&lt;key&gt;.wav and saved as &lt;key&gt;.wav in .EdunguruAudio (level AB) or
 * .EdunguruBGAudio (other levels) on the external storage. The screen learns of the download through broadcasts:
 * dialogShow at the start, dialogUpdate with the "Progress" in percent after each file, then downloadComplete, or
 * downloadFail when a file cannot be had.
 */
public class AudioDownloadService extends Service {

    private static final String AUDIO_URL = "https://learning-portal.example/api/v1/audio/";
    public ArrayList<String> lessonList;
    public ArrayList<String> audioPathList = new ArrayList<>();
    private final IBinder binder = new MyBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public class MyBinder extends Binder {
        public AudioDownloadService getService() {
            return AudioDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String level = intent.getStringExtra("level");
        final ArrayList<String> keys = new ArrayList<>(lessonList);
        audioPathList.clear();
        sendBroadcast(new Intent(PracticeSpeechToTextActivity.mBroadCastDialogShow));
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = new File(Environment.getExternalStorageDirectory(),
                        "AB".equalsIgnoreCase(level) ? ".EdunguruAudio" : ".EdunguruBGAudio");
                OkHttpClient client = new OkHttpClient();
                try {
                    folder.mkdirs();
                    for (int i = 0; i < keys.size(); i++) {
                        File file = new File(folder, keys.get(i) + ".wav");
                        download(client, AUDIO_URL + level + "/" + keys.get(i) + ".wav", file);
                        audioPathList.add(file.getPath());
                        Intent update = new Intent(PracticeSpeechToTextActivity.mBroadCastDialogUpdate);
                        update.putExtra("Progress", (i + 1) * 100 / keys.size());
                        broadcast(update);
                    }
                    broadcast(new Intent(PracticeSpeechToTextActivity.mBroadCastDownloadComplete));
                } catch (IOException e) {
                    Log.e("AudioDownloadService", "" + e.getMessage());
                    broadcast(new Intent(PracticeSpeechToTextActivity.mBroadCastDownloadFail));
                }
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    public ArrayList<String> getAudioPathList() {
        return audioPathList;
    }

    /**
     * Saves the file at the URL (sent to the edunguru.server setting's server when set) into the given file.
     */
    private void download(OkHttpClient client, String url, File file) throws IOException {
        Request request = new Request.Builder().url(ApiClient.serverUrl(url)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
        }
    }

    /**
     * Sends the broadcast from the main thread, where the screen's receiver runs.
     */
    private void broadcast(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(intent);
            }
        });
    }
}
