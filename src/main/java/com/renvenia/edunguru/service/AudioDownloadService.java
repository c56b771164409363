package com.renvenia.edunguru.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Downloads a lesson's voice-over files; the practice screen binds to it, hands over the keys in lessonList and
 * reads the saved paths from getAudioPathList().
 */
public class AudioDownloadService extends Service {

    public ArrayList<String> lessonList;
    public ArrayList<String> audioPathList = new ArrayList<>();
    private final IBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public AudioDownloadService getService() {
            return AudioDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public ArrayList<String> getAudioPathList() {
        return audioPathList;
    }
}
