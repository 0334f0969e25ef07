/*
 * Binds one list row per phrase. Each row shows the phrase, its translation and an editable
 * answer, and its buttons handle playback, hold-to-record and saving. The arrays passed to the
 * constructor are indexed by row position. Typing writes into the answers array itself, so the
 * caller's array holds the edits. Audio goes through the MediaPlayer and MediaRecorder shared in
 * SplashActivity.AppState, and AppState.userRole decides which buttons show and where audio comes
 * from.
 */
package com.bravevio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import learn.finnish.language.app.free.R;

/**
 * The row count comes from the phrases array given to ArrayAdapter, so translations and answers
 * need at least as many entries, or getView throws ArrayIndexOutOfBoundsException. Both
 * MediaPlayer callbacks below have empty bodies.
 */
public class AudioListAdapter extends ArrayAdapter<String>  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {


    private final Activity activity;
    private final String [] sourceTexts;
    private final String [] targetTexts;
    private final String [] answers;
    /**
     * Row whose raw resource buildResourceUri names; it starts at 0, and the expert speak button
     * sets it just before calling playAudio.
     */
    int currentIndex;
    TextView translationText;

    ImageButton speakButton, recordButton, playButton;
    Button submitButton;
    LinearLayout correctingLayout;


    public AudioListAdapter(Activity activity, String [] phrases, String [] translations, String [] answers) {
        super(activity, R.layout.customlistview, phrases);
        this.activity = activity;
        this.sourceTexts = phrases;
        this.targetTexts = translations;
        this.answers = answers;

    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }


    // the file number comes from currentIndex, not from the argument
    private String buildResourceUri(int index) {
        SplashActivity.AppState.currentAudioUri = "android.resource://"
                + SplashActivity.AppState.packageName + "/raw/" + SplashActivity.AppState.lessonName + "_file" + String.valueOf(currentIndex + 1);
        return SplashActivity.AppState.currentAudioUri;

    }

    /**
     * A teacher plays the recorded file folderPath + lessonName + "_file" + (adapterIndex + 1) +
     * ".mp3", so row 0 gives ..._file1.mp3, the path startRecording writes. An expert plays the
     * bundled raw resource instead. For any other role, the previous currentAudioUri is loaded
     * again.
     */
    public void playAudio(int adapterIndex) {

        if (SplashActivity.AppState.mediaPlayer == null) return;
        if (SplashActivity.AppState.userRole == "teacher") {
            SplashActivity.AppState.currentAudioUri = SplashActivity.AppState.folderPath + SplashActivity.AppState.lessonName +
                    "_file" + String.valueOf(adapterIndex + 1) + ".mp3";
        }
        if (SplashActivity.AppState.userRole == "expert") {
            SplashActivity.AppState.currentAudioUri = buildResourceUri(adapterIndex);
        }
        if (SplashActivity.AppState.userRole == "teacher") {
            LessonApp.warnIfFileMissing(SplashActivity.AppState.currentAudioUri);
        }
        // A failure in setDataSource leaves the player unprepared too, so a failed prepare ends
        // here without start().
        try {
            SplashActivity.AppState.mediaPlayer.reset();

            SplashActivity.AppState.mediaPlayer.setDataSource( SplashActivity.AppState.appContext, Uri.parse(SplashActivity.AppState.currentAudioUri));
        } catch (Exception e) {}
        try {
            SplashActivity.AppState.mediaPlayer.prepare();// might take long (for streaming)
        } catch (Exception e) {
            return;
        }
        SplashActivity.AppState.mediaPlayer.start();

    }


    /**
     * Records into folderPath + lessonName + "_file" + (position + 1) + ".mp3", the file playAudio
     * plays for a teacher. The reset lets the shared recorder be configured again after an earlier
     * take. MediaRecorder needs the source, then the format, then the encoder and output file, all
     * before prepare.
     */
    public void startRecording(int position) {

        if (SplashActivity.AppState.mediaRecorder != null) {
            SplashActivity.AppState.mediaRecorder.reset();
        }

        SplashActivity.AppState.recordPath = SplashActivity.AppState.folderPath + SplashActivity.AppState.lessonName +
                "_file" + String.valueOf(position + 1) +".mp3";

        SplashActivity.AppState.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        SplashActivity.AppState.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        SplashActivity.AppState.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);

        SplashActivity.AppState.mediaRecorder.setOutputFile(SplashActivity.AppState.recordPath);
        try	{
            SplashActivity.AppState.mediaRecorder.prepare();
        }
        catch (IOException e) {
            return;
        }
        SplashActivity.AppState.mediaRecorder.start();

    }

    /**
     * Ends the take started on press and returns the recorder to idle, so the next startRecording
     * can configure it again. It runs on release, so the file holds what was captured between
     * press and release.
     */
    public void stopRecording() {

        if (SplashActivity.AppState.mediaRecorder != null) {
            try {
                SplashActivity.AppState.mediaRecorder.stop();
            } catch (RuntimeException stopException) {
                // stop can fail when nothing was recorded
            }
        }
        if (SplashActivity.AppState.mediaRecorder != null) {
            SplashActivity.AppState.mediaRecorder.reset();
        }

    }




    /**
     * Reuses the view and ViewHolder the list hands back, or inflates a new row. It then rebinds
     * every part to position: texts, answer field, button visibility by role, and new listeners
     * that capture this position.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if(view == null) {

            holder = new ViewHolder();

            // inflate the XML layout for each row
            view = activity.getLayoutInflater().inflate(R.layout.customlistview, parent, false);

            // initialise the elements of of each row
            holder.editText = view.findViewById(R.id.editText_correcting1);
            holder.textView = view.findViewById(R.id.text111);
            // The holder goes in the plain tag, which the recycle branch reads back with getTag();
            // the keyed tags keep the field and text views under their own ids.
            view.setTag(holder);
            view.setTag(R.id.editText_correcting1, holder.editText);
            view.setTag(holder);
            view.setTag(R.id.text111, holder.textView);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // keep the typed answer for this row in the answers array
        if(holder.editText !=null){
            holder.editText.setTag(position);
            holder.textView.setTag(position);
            // Anonymous classes may capture only effectively final locals, and holder is assigned
            // in two branches, so the watcher gets this final copy.
            final ViewHolder holder_=holder;
            // A recycled row drops the watcher of the row it showed before, so each EditText writes
            // only to the answers entry of the position it shows now.
            holder.editText.removeTextChangedListener(holder.watcher);
            holder.editText.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Copies the whole field on each change, so answers[position] matches the
                    // current text.
                    answers[position]= holder_.editText.getText().toString();

                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }

        // The field shows the row's answer, so a rebound row keeps what the user typed; setText
        // fires the watcher, which writes that same text back.
        holder.editText.setText(answers[position]);
        // The main text is reset from sourceTexts on every bind, which replaces an answer that
        // submit put there.
        holder.textView.setText(sourceTexts[position]);

        translationText = (TextView) view.findViewById(R.id.text222);
        translationText.setText(targetTexts[position]);

        speakButton = view.findViewById(R.id.imageButton67);
        recordButton = view.findViewById(R.id.imageButton66);
        playButton = view.findViewById(R.id.imageButton65);
        submitButton = view.findViewById(R.id.imageButton64);
        correctingLayout = view.findViewById(R.id.linear_correcting);

        // Students and experts see only the speak button; teachers, below, get record, play and
        // the correcting layout instead. Any other role keeps whatever visibility the layout or
        // the recycled row had.
        if(String.valueOf(SplashActivity.AppState.userRole).equals("student")|SplashActivity.AppState.userRole=="expert") {
            speakButton.setVisibility(ImageButton.VISIBLE);
            recordButton.setVisibility(ImageButton.GONE);
            playButton.setVisibility(ImageButton.GONE);
            correctingLayout.setVisibility(LinearLayout.GONE);
        }
        if(String.valueOf(SplashActivity.AppState.userRole).equals("teacher")) {
            speakButton.setVisibility(ImageButton.GONE);
            recordButton.setVisibility(ImageButton.VISIBLE);
            playButton.setVisibility(ImageButton.VISIBLE);
            correctingLayout.setVisibility(LinearLayout.VISIBLE);
        }

        final ViewHolder holder1=holder;
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the lessons listed map to a file, e.g. lesson 6 to folderPath + list2a.txt;
                // for any other selectedLesson, toReplace stays an empty string and is passed on
                // as is.
                String toReplace = "";
                if (SplashActivity.AppState.selectedLesson == 1) {
                    toReplace = SplashActivity.AppState.folderPath + "list2f.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 2) {
                    toReplace = SplashActivity.AppState.folderPath + "list2b.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 3) {
                    toReplace = SplashActivity.AppState.folderPath + "list2c.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 4) {
                    toReplace = SplashActivity.AppState.folderPath + "list2d.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 5) {
                    toReplace = SplashActivity.AppState.folderPath + "list2e.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 6) {
                    toReplace = SplashActivity.AppState.folderPath + "list2a.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 10) {
                    toReplace = SplashActivity.AppState.folderPath + "list2j.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 11) {
                    toReplace = SplashActivity.AppState.folderPath + "list2k.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 13) {
                    toReplace = SplashActivity.AppState.folderPath + "list2m.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 16) {
                    toReplace = SplashActivity.AppState.folderPath + "list2p.txt";
                }
                if (SplashActivity.AppState.selectedLesson == 17) {
                    toReplace = SplashActivity.AppState.folderPath + "list2q.txt";
                }

                LessonApp.replaceLine(toReplace, answers[position].toString(), position + 1);

                holder1.textView.setText(answers[position]);

                //close keyboard
                InputMethodManager imm = (InputMethodManager) SplashActivity.AppState.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder1.editText.getWindowToken(), 0);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //use the list of phrases to access the corresponding audio file
                playAudio(position);
            }
        });

        speakButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every role but expert speaks the phrase with TTS, reading AppState.phrases
                // rather than this adapter's sourceTexts. QUEUE_FLUSH drops any utterance still
                // queued, so repeated taps restart speech.
                if(SplashActivity.AppState.userRole != "expert") {
                    SplashActivity.AppState.tts.speak(String.valueOf(SplashActivity.AppState.phrases[position]), TextToSpeech.QUEUE_FLUSH, null);
                }
                if(SplashActivity.AppState.userRole == "expert") {
                    //use the list of phrases to access the corresponding audio file
                    currentIndex = position;
                    playAudio(position);
                }
            }
        });

        //start recording
        SplashActivity.AppState.touchAllowed=true;
        // Hold to record: ACTION_DOWN starts a take and clears touchAllowed. ACTION_UP or
        // ACTION_CANCEL stops it only while touchAllowed is false, so a release without a press
        // does not stop the recorder. Returning false leaves the event unconsumed.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(LessonApp.setupRecordingStorage(SplashActivity.AppState.permissionActivity)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            SplashActivity.AppState.touchAllowed = false;
                            SplashActivity.AppState.pressCount = 0;
                            startRecording(position);
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (!SplashActivity.AppState.touchAllowed) {
                                SplashActivity.AppState.touchAllowed = true;
                                stopRecording();
                            }
                            break;
                    }
                }
                return false;
            }
        });


        return view;
    }

    /**
     * Caches a row's views and its current watcher, so a recycled row skips findViewById and its
     * old watcher can be removed before the new one is added.
     */
    static class ViewHolder{
        TextView textView;
        EditText editText;
        TextWatcher watcher;
    }
}
