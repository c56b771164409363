/*
 * Runs a background step and reports its outcome on the main thread with a toast; on success it
 * opens LearnNwinActivity and finishes the calling activity. doInBackground stores any exception
 * in the exception field instead of throwing it. onPostExecute checks that field first, then
 * whether result equals "true".
 */
package com.renvenia.edunguru.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.LearnNwin.LearnNwinActivity;
import com.renvenia.edunguru.utils.SharedPreference;

import org.json.JSONObject;

public class CreateChallengeTask extends AsyncTask<Void,Void,Void>{


  /**
   * Kept for toasts and navigation; it must be an Activity, because a successful result casts it
   * to call finish().
   */
  @SuppressLint("StaticFieldLeak")
  public Context mContext;

  public String result,token;
  public Exception exception;
  public ProgressDialog pd;

  /**
   * sessionId is stored as token; challengeJson is not stored.
   */
  public CreateChallengeTask(String sessionId, JSONObject challengeJson, Context mContext){
    this.token=sessionId;
    this.mContext=mContext;
  }

  public CreateChallengeTask(Context context,String token) {
      this.token=token;
      this.mContext=context;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    SharedPreference sharedPreference=new SharedPreference(mContext);
  }

  @Override
  public Void doInBackground(Void... voids) {

    try {
      // A null token throws here, and the exception is kept for onPostExecute to report on the
      // main thread.
      token.equalsIgnoreCase("loyalty");
    }catch(Exception ex){
      exception=ex;
    }

    return null;
  }

  @Override
  public void onPostExecute(Void s) {
    super.onPostExecute(s);

    if(exception!=null){
      Toast.makeText(mContext,"Technical Error occurred!!",Toast.LENGTH_SHORT).show();
    }else{
      // "true".equals(result) is null-safe, so a null result shows the failure toast.
      if("true".equals(result)){
        Toast.makeText(mContext,"Challenge created successfully!!",Toast.LENGTH_SHORT).show();
        Intent intent=new Intent(mContext, LearnNwinActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing LearnNwinActivity in the back stack and
        // removes the activities above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
        ((Activity)mContext).finish();
        return;
      }else{
        Toast.makeText(mContext,"Sorry!!Challenge not created!!",Toast.LENGTH_SHORT).show();
      }
    }
  }
}
