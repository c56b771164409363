/*
 * Rewrites the lesson, word and question tables from static data while a progress dialog is shown,
 * then notifies a listener. onPreExecute shows the dialog on the main thread. doInBackground
 * deletes the three tables and inserts a main set and a beginner set. onPostExecute dismisses the
 * dialog and calls the listener only when the dialog exists and the activity is still alive.
 */
package com.renvenia.edunguru.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.renvenia.edunguru.utils.BegginerData;
import com.renvenia.edunguru.utils.Data;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.LearningTypeData;
import com.renvenia.edunguru.utils.QueData;

public class InsertDatatask extends AsyncTask<Void, Void, Void> {

    public Context mContext;
    public Activity activity;

    public DatabaseHelper db;
    public OnDataInsertCompleted completionListener;
    public ProgressDialog pDialog;

    public InsertDatatask(Context context, Activity activity, OnDataInsertCompleted completionListener) {
        this.mContext = context;
        this.activity= activity;
        this.completionListener = completionListener;
        // The database helper is obtained once here and used on the worker thread.
        db = DatabaseHelper.getInstance(mContext);
    }

    @Override
    public Void doInBackground(Void... voids) {

        // Runs on a worker thread; all three deletes happen before any of the six inserts.
        db.deleteLessons();
        db.deleteQuestions();
        db.deleteWords();
        db.insertLesson(Data.lessonNo, Data.lesson_EnglishText, Data.lesson_hindiText, LearningTypeData.learningType);
        db.insertWords(Data.wordsLesson, Data.wordsEnglishList, Data.wordsHindiList, Data.voList, LearningTypeData.wordsLerningType);
        db.insertQuestions(Data.questionLesson, QueData.questionEnglishList,QueData.questionHindiList,Data.EnglishAnswerList, LearningTypeData.questionLearningType);

        // The beginner set reuses Data.lesson_hindiText, Data.wordsHindiList and the same QueData
        // question lists as the main set.
        db.insertLesson(BegginerData.beginerlessonNo, BegginerData.lessonEnglishText, Data.lesson_hindiText, LearningTypeData.beginerLearningType);
        db.insertWords(BegginerData.beginnerWordLesson, BegginerData.beginnerWords, Data.wordsHindiList, BegginerData.beginnervoList, LearningTypeData.beginnerWLearningType);
        db.insertQuestions(BegginerData.beginnerQueLesson, QueData.questionEnglishList,QueData.questionHindiList,BegginerData.beginnerEngAnsList, LearningTypeData.beginnerQueLearningType);


        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // When the activity is already destroyed, neither dismissal nor the callback happens, so
        // callers cannot count on the callback. isDestroyed needs API 17.
        if (pDialog != null && !activity.isDestroyed()) {
            DialogUtils.dismissDialog(pDialog,activity);
            completionListener.onDataInsertCompleted();
        }
    }

    @Override
    public void onPreExecute() {
        // showProgressDialog also stores this dialog in DialogUtils.progressDialog, so closeDialog
        // can close it as well.
        pDialog =DialogUtils.showProgressDialog(mContext,"Refreshing the data please wait");
    }

    /**
     * Called on the main thread from onPostExecute after the data is rewritten.
     */
    public interface OnDataInsertCompleted{
        public void onDataInsertCompleted();
    }
}
