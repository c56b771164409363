/*
 * Renders help-chat messages in a list and speaks them aloud. Each row uses one layout, and
 * MessageModel.getNumber() decides which section is visible: 0 is a plain message, 2 is an answer
 * with an audio button, 3 is an embedded web search card, and 6 is a practice text. When
 * HelpActivity.isSpeak is set, binding the last row starts speech through textToSpeechImp. The
 * audio button instead drives the adapter's own TextToSpeech and the model's isPlay flag, calling
 * notifyDataSetChanged so rows are rebound as that flag changes. HelpActivity.selectedVoice is
 * shared by both speech paths.
 */
package com.renvenia.edunguru.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.welcom.HelpActivity;
import com.renvenia.edunguru.Activity.welcom.HelpWebSearchActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.WebViewHelper;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;
import com.renvenia.edunguru.interfaces.listeners.OnWebPageListener;
import com.renvenia.edunguru.models.MessageModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A BaseAdapter for a ListView, backed by the caller's message list; rows are bound lazily in
 * getView.
 */
public class HelpChatAdapter extends BaseAdapter {

    /**
     * Kept as an Activity rather than a plain Context because runOnUiThread and startActivity are
     * called on it.
     */
    private Activity mContext;
    /**
     * Overwritten on every getView call, so it only describes the row being bound at that moment;
     * click handlers look their item up in messageList instead.
     */
    private MessageModel messageModel;
    /**
     * Created and replaced by audio button clicks; each click that starts playback shuts the
     * previous instance down first.
     */
    public TextToSpeech textToSpeech;
    private ArrayList<MessageModel> messageList;
    /**
     * May be null; each use in getView checks it before calling.
     */
    public TextToSpeechInterface textToSpeechImp;


    public HelpChatAdapter(Activity context, ArrayList<MessageModel> messageList, TextToSpeechInterface textToSpeechImp) {
        this.mContext = context;
        this.messageList = messageList;
        this.textToSpeechImp = textToSpeechImp;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when items are
        // inserted or removed.
        return position;
    }


    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater vi = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With an empty list nothing is bound and the incoming convertView is returned unchanged.
        if (messageList.size() > 0) {
            messageModel = messageList.get(position);
            if (convertView == null) {
                // Inflated without a parent, so the layout's root layout params are not applied
                // from the ListView.
                convertView = vi.inflate(R.layout.content_help_activity_text, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The same text goes into all three text views; the visibility settings below decide
            // which one the user sees.
            holder.message0Text.setText(messageList.get(position).getText());
            holder.messageText.setText(messageList.get(position).getText());
            holder.pracText.setText(messageList.get(position).getText());
            // Each branch shows exactly one of the four sections and hides the other three,
            // because a recycled row may still show a section from its previous message.
            if (messageModel.getNumber() == 0) {
                holder.message0Text.setVisibility(View.VISIBLE);
                holder.ansLayout.setVisibility(View.GONE);
                holder.pracLayout.setVisibility(View.GONE);
                holder.webCard.setVisibility(View.GONE);
            } else if (messageModel.getNumber() == 2) {
                holder.message0Text.setVisibility(View.GONE);
                holder.pracLayout.setVisibility(View.GONE);
                holder.ansLayout.setVisibility(View.VISIBLE);
                holder.webCard.setVisibility(View.GONE);

                // Speech starts only for the last row. Since this runs on every bind, any rebind
                // of that row, for example after notifyDataSetChanged, reaches this code again.
                if (HelpActivity.isSpeak) {
                    if (position == messageList.size() - 1) {
                        if (messageModel.getAudio() == 0) {
                            // TimerTask.run executes on the Timer's own background thread, not the
                            // UI thread. The text is taken now, since other rows may be bound before
                            // it runs.
                            final String text = messageModel.getText();
                            // A one-shot Timer fires the task once after 1000 ms.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {

                                    if (textToSpeechImp != null) {
                                        textToSpeechImp.speak(mContext.getApplicationContext(), text, HelpActivity.selectedVoice);
                                    }

                                }
                            }, 1000);
                        } else if (messageModel.getAudio() == 1) {
                            if (textToSpeechImp != null) {
                                textToSpeechImp.getUrlAudio(mContext.getApplicationContext(), messageModel.getAudioUrl());
                            }

                        } else {
                            if (textToSpeechImp != null) {
                                textToSpeechImp.speak(mContext.getApplicationContext(), messageModel.getText(), HelpActivity.selectedVoice);
                            }

                        }
                    }

                }

                // The row position is stored in the tag so the click handler can find its item in
                // messageList when the click happens; recycled views get the tag rewritten on each
                // bind.
                holder.audioButton.setTag(position);
                holder.audioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final MessageModel model = messageList.get(Integer.parseInt(view.getTag().toString()));
                        // model.isPlay() decides whether a click starts or stops playback. Each
                        // start shuts down the TextToSpeech held in textToSpeech and replaces it
                        // with a new one on the Google engine package.
                        if (model.getAudio() == 0) {
                            // For audio type 0 the pause icon is set on every click, including a
                            // stop click, where the play icon then replaces it a few lines later.
                            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_pause));
                            if (!model.isPlay()) {

                                if (textToSpeech != null) {
                                    textToSpeech.shutdown();
                                }
                                // Engine setup is asynchronous, so the rate, language, voice and
                                // speak call all happen inside onInit instead of right after
                                // construction.
                                textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        // A rate of 0.8 is slower than the normal rate of 1.0.
                                        textToSpeech.setSpeechRate(0.8f);
                                        Locale loc = new Locale("en", "US");
                                        int result = textToSpeech.setLanguage(loc);
                                        // If en-US is missing or unsupported, only an error is
                                        // logged: isPlay stays false and nothing is spoken, but
                                        // the pause icon already set on the button is left as it
                                        // is.
                                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                            Log.e("TTS", "This Language is not supported");
                                        } else {
                                            // Voices are matched by exact name against
                                            // HelpActivity.selectedVoice; if none matches, the
                                            // engine keeps its default voice.
                                            if (textToSpeech.getVoices().size() > 0) {
                                                for (Voice item : textToSpeech.getVoices()) {
                                                    if (item.getName().equals(HelpActivity.selectedVoice)) {
                                                        textToSpeech.setVoice(item);
                                                        break;
                                                    }
                                                }
                                            }

                                            // isPlay is set before speaking, so the next click on
                                            // this item takes the stop branch;
                                            // notifyDataSetChanged rebinds the rows to reflect it.
                                            model.setPlay(true);
                                            notifyDataSetChanged();
                                            // QUEUE_FLUSH drops anything still queued on this
                                            // engine before speaking this text.
                                            textToSpeech.speak(model.getText(), TextToSpeech.QUEUE_FLUSH, null, "");

                                            textToSpeech.setOnUtteranceProgressListener(new android.speech.tts.UtteranceProgressListener() {
                                                @Override
                                                public void onStart(String utteranceId) {
                                                }

                                                @Override
                                                public void onDone(String utteranceId) {
                                                    // onDone is called off the UI thread, so the icon
                                                    // reset and list refresh are posted to the
                                                    // Activity's UI thread.
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.play_button));
                                                            model.setPlay(false);
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(String utteranceId) {
                                                }

                                            });
                                        }
                                    }
                                }, "com.google.android.tts");
                            } else {
                                // With no engine yet there is nothing to stop, so the click does
                                // nothing at all.
                                if (textToSpeech == null) {
                                    return;
                                }
                                textToSpeech.stop();
                                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.play_button));
                                model.setPlay(false);
                                notifyDataSetChanged();
                            }
                        } else {
                            if (!model.isPlay()) {
                                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_pause));
                                if (textToSpeech != null) {
                                    textToSpeech.shutdown();
                                }
                                textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        textToSpeech.setSpeechRate(0.8f);
                                        Locale loc = new Locale("en", "US");
                                        int result = textToSpeech.setLanguage(loc);
                                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                            Log.e("TTS", "This Language is not supported");
                                        } else {
                                            if (textToSpeech.getVoices().size() > 0) {
                                                for (Voice item : textToSpeech.getVoices()) {
                                                    if (item.getName().equals(HelpActivity.selectedVoice)) {
                                                        textToSpeech.setVoice(item);
                                                        break;
                                                    }
                                                }
                                            }

                                            model.setPlay(true);
                                            notifyDataSetChanged();
                                            textToSpeech.speak(model.getText(), TextToSpeech.QUEUE_FLUSH, null, "");

                                            textToSpeech.setOnUtteranceProgressListener(new android.speech.tts.UtteranceProgressListener() {
                                                @Override
                                                public void onStart(String utteranceId) {
                                                }

                                                @Override
                                                public void onDone(String utteranceId) {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.play_button));
                                                            model.setPlay(false);
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(String utteranceId) {
                                                }

                                            });
                                        }
                                    }
                                }, "com.google.android.tts");
                            } else {
                                // With no engine yet there is nothing to stop, so the click
                                // returns without changing the icon or flag.
                                if (textToSpeech == null) {
                                    return;
                                }
                                textToSpeech.stop();
                                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.play_button));
                                model.setPlay(false);
                                notifyDataSetChanged();
                            }
                        }

                    }
                });

            } else if (messageModel.getNumber() == 3) {
                holder.message0Text.setVisibility(View.GONE);
                holder.pracLayout.setVisibility(View.GONE);
                holder.ansLayout.setVisibility(View.GONE);
                holder.webCard.setVisibility(View.VISIBLE);
                WebViewHelper.setWebview(holder.searchWeb, "http://www.google.com/#q=" + messageModel.getText(), new OnWebPageListener() {
                    @Override
                    public void onPageFinish() {
                    }
                });
                // The listener captures the final position and reads the item from messageList
                // when clicked, then opens the same search in a full-screen activity through the
                // "url" extra.
                holder.viewMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, HelpWebSearchActivity.class);
                        intent.putExtra("url", "http://www.google.com/#q=" + messageList.get(position).getText());
                        mContext.startActivity(intent);
                    }
                });
            } else if (messageModel.getNumber() == 6) {
                holder.message0Text.setVisibility(View.GONE);
                holder.pracLayout.setVisibility(View.VISIBLE);
                holder.ansLayout.setVisibility(View.GONE);
                holder.webCard.setVisibility(View.GONE);

                if (HelpActivity.isSpeak) {
                    if (position == messageList.size() - 1) {
                        if (messageModel.getAudio() == 0) {
                            if (textToSpeechImp == null) {
                                return convertView;
                            } else {
                                if (messageModel.getText().contains("How can I help you?")) {
                                    textToSpeechImp.speak(mContext.getApplicationContext(), "How can I help you?", HelpActivity.selectedVoice);
                                    return convertView;
                                }
                            }
                        } else {
                            if (textToSpeechImp == null) {
                                return convertView;
                            } else {
                                if (messageModel.getText().contains("How can I help you?")) {
                                    textToSpeechImp.speak(mContext.getApplicationContext(), "How can I help you?", HelpActivity.selectedVoice);
                                    return convertView;
                                }
                            }
                        }
                        // Reached only when the text does not contain the greeting, so the whole
                        // text is spoken.
                        textToSpeechImp.speak(mContext.getApplicationContext(), messageModel.getText(), HelpActivity.selectedVoice);
                    }
                }
            }
        }
        return convertView;
    }


    /**
     * Holds the row's child views, found once at inflation and reused through the view tag on
     * later binds.
     */
    public class ViewHolder {
        LinearLayout ansLayout;
        RelativeLayout pracLayout;
        CardView webCard;
        TextView pracText, messageText, message0Text;
        ImageButton audioButton;
        WebView searchWeb;
        Button viewMoreButton;

        public ViewHolder(View v) {
            ansLayout = v.findViewById(R.id.lytAns);
            pracLayout = v.findViewById(R.id.lytPrac);
            audioButton = v.findViewById(R.id.audio_button);
            pracText = v.findViewById(R.id.messagePrac);
            TextView webText = v.findViewById(R.id.messageWeb);
            messageText = v.findViewById(R.id.message);
            message0Text = v.findViewById(R.id.message0);
            webCard = v.findViewById(R.id.cardWeb);
            searchWeb = v.findViewById(R.id.search_web);
            viewMoreButton = v.findViewById(R.id.view_more_btn);
        }
    }

}
