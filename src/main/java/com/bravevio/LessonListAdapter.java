/*
 * Binds lesson rows (phrase, description, image and an editable answer) and wires buttons that
 * depend on the user role kept in AppState. Students and experts get a speak button:
 * text-to-speech for students, bundled raw audio for experts. Teachers get record, play and an
 * answer editor. Teachers record by holding the button into folderPath + lessonName +
 * "_fileN.mp3", and playAudio builds the same path, so play replays the latest recording for that
 * row. The answers array is edited in place by each row's text watcher and written to a per-lesson
 * file on submit. The shared media player, recorder and current URI are static fields of AppState.
 */
package com.bravevio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import com.bravevio.SplashActivity.AppState;

import learn.finnish.language.app.free.R;

public class LessonListAdapter extends ArrayAdapter<String> {

	/**
	 * The arrays are indexed by row position. The row count comes from texts, so descriptions,
	 * answers and imageIds must be at least as long.
	 */
	private final Activity activity;
	private final String[] texts;
	private final String[] descriptions;
	private final String[] answers;
	/**
	 * Reassigned on every getView, so these point to the most recently bound row only. The click
	 * listeners capture position, not these fields.
	 */
	ImageView thumbnailView;
	TextView descriptionView;
	ImageButton speakButton;
	ImageButton recordButton;
	ImageButton playButton;
	Button submitButton;
	LinearLayout correctingLayout;
	private Integer[] images;

	public LessonListAdapter(Activity activity,  String[] texts, String[] descriptions, Integer[] imageIds, String[] answers) {
		super(activity, R.layout.customlistview2, texts);
		this.activity = activity;
		this.texts = texts;
		this.descriptions = descriptions;
		this.answers = answers;
		this.images = imageIds;

	}

	
	
	private String buildResourceUri(int position) {
		String resourceUri = "android.resource://" 
    			+ AppState.packageName + "/raw/" 
    			+ AppState.lessonName + "_file"+String.valueOf(position+1);
		
		
		
		return AppState.currentAudioUri = resourceUri; 
	}
	
	/**
	 * Does nothing without a shared player. Teachers play folderPath + lessonName +
	 * "_file(position+1).mp3". Experts play the raw resource. Any other role replays whatever
	 * currentAudioUri holds from earlier.
	 */
	public void playAudio(int position){
		if (AppState.mediaPlayer != null) {

			if (AppState.userRole=="teacher") {
				 String appFolderPath = AppState.folderPath;
				 String AudioFilename = AppState.lessonName + "_file" +  String.valueOf(position+1) + ".mp3";	 

				AppState.currentAudioUri = appFolderPath + AudioFilename;
			}
			 
			if (AppState.userRole=="expert"){ 
				AppState.currentAudioUri =buildResourceUri(position);
			}

			if (AppState.userRole=="teacher"){
				LessonApp.warnIfFileMissing(AppState.currentAudioUri);
			}
			

			// MediaPlayer accepts setDataSource only in the idle state, so stop and reset must
			// come first. A player that fails to prepare is not started.
			try {
				AppState.mediaPlayer.stop();
				AppState.mediaPlayer.reset();
				// A failed setDataSource is ignored here; prepare then fails and the method
				// returns without playing.
				AppState.mediaPlayer.setDataSource(AppState.appContext, Uri.parse(AppState.currentAudioUri));			
			} catch (Exception e2)  {
			}

			try {
				AppState.mediaPlayer.prepare();
			} catch (Exception e3)  {
				return;
			}
			if (AppState.mediaPlayer.isPlaying()){
				AppState.mediaPlayer.stop();
			}

			AppState.mediaPlayer.start();
		}
	}

	/**
	 * AppState.mediaRecorder must already exist; the null check guards only the reset, and the
	 * setters below would fail on null. The output path matches playAudio's teacher path for the
	 * same position.
	 */
	public void startRecording(int position){

		if (AppState.mediaRecorder != null ){
			AppState.mediaRecorder.reset();
		}

		AppState.recordPath = AppState.folderPath + AppState.lessonName + "_file"+String.valueOf(position+1) + ".mp3";

		// MediaRecorder requires this order: source, format, encoder and output file, all before
		// prepare.
		AppState.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		AppState.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		AppState.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
		AppState.mediaRecorder.setOutputFile(AppState.recordPath);

		try {
			AppState.mediaRecorder.prepare();
		} catch (IOException e) {
			// If prepare fails the recorder is left configured but not started, and the touch
			// handler's later stop is absorbed by stopRecording.
			return;
		}
		AppState.mediaRecorder.start(); 
	}

	public void stopRecording() {

		if(AppState.mediaRecorder!=null){
			try {
				AppState.mediaRecorder.stop();
			}
			catch (RuntimeException e) {
				// stop() fails when no valid audio was recorded
			}
		}
		if(AppState.mediaRecorder != null){
			// Reset returns the recorder to its initial state so the next startRecording can
			// configure it again.
			AppState.mediaRecorder.reset();
		}
	}

	/**
	 * Caches a row's views together with its current watcher, so a recycled row can detach the
	 * watcher that still writes to its old position.
	 */
	static class ViewHolder {
		protected TextView textView;
		protected EditText editText;
		protected TextWatcher watcher;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder finalHolder;
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.customlistview2, parent, false);
			viewHolder.editText = (EditText) view.findViewById(R.id.editText_correcting3);
			viewHolder.textView = (TextView) view.findViewById(R.id.text1111);
			view.setTag(viewHolder);
			// The views are also stored under their own ids as keyed tags.
			view.setTag(R.id.editText_correcting3, viewHolder.editText);
			view.setTag(R.id.text1111, viewHolder.textView);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		finalHolder = viewHolder;
		if (viewHolder.editText != null) {
			viewHolder.editText.setTag(position);
			viewHolder.textView.setTag(position);
			// A recycled row drops the watcher of its previous position before it gets its own.
			viewHolder.editText.removeTextChangedListener(viewHolder.watcher);
			viewHolder.editText.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each edit copies the whole field text into answers[position], captured when
					// the row was bound. The setText below fires this once with the same value.
					answers[position] = finalHolder.editText.getText().toString();			
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}

		// The answer, not the phrase, so a rebound row keeps what the user typed.
		viewHolder.editText.setText(answers[position]);
		viewHolder.textView.setText(texts[position]);
		thumbnailView = (ImageView) view.findViewById(R.id.listview_image555);
		descriptionView = (TextView) view.findViewById(R.id.text2222);

		descriptionView.setText(descriptions[position]);
		thumbnailView.setImageResource(images[position]);
		speakButton = (ImageButton) view.findViewById(R.id.imageButton68);
		recordButton = (ImageButton) view.findViewById(R.id.imageButton69);
		playButton = (ImageButton) view.findViewById(R.id.imageButton70);
		submitButton = (Button) view.findViewById(R.id.imageButton71);
		correctingLayout = (LinearLayout) view.findViewById(R.id.linear_correcting3);

		// Students and experts see only the speak button. Teachers see the record and play buttons
		// and the correction area. Other roles keep the layout's defaults.
		if (String.valueOf(AppState.userRole).equals("student")|AppState.userRole=="expert") {
			speakButton.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			correctingLayout.setVisibility(View.GONE);
		}

		if (String.valueOf(AppState.userRole).equals("teacher")) {
			speakButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
			correctingLayout.setVisibility(View.VISIBLE);
		}

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String filename = "";

				// Only lessons 7, 8, 9, 12, 14 and 15 map to a file. For any other lesson the name
				// stays empty and is passed on as is.
				if (AppState.selectedLesson == 7){ filename = AppState.folderPath + "list2g.txt"; }
				if (AppState.selectedLesson == 8){ filename = AppState.folderPath + "list2h.txt"; }
				if (AppState.selectedLesson == 9){ filename = AppState.folderPath + "list2i.txt"; }
				if (AppState.selectedLesson == 12){ filename = AppState.folderPath + "list2l.txt"; }
				if (AppState.selectedLesson == 14){ filename = AppState.folderPath + "list2n.txt"; }
				if (AppState.selectedLesson == 15){ filename = AppState.folderPath + "list2o.txt";}
				LessonApp.replaceLine(filename, answers[position].toString(), position+1);
				finalHolder.textView.setText(answers[position]);
				InputMethodManager imm = (InputMethodManager) AppState.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(finalHolder.editText.getWindowToken(), 0);
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playAudio(position);
			}
		});

		speakButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(AppState.userRole !="expert"){
					// QUEUE_FLUSH drops any utterance still queued. It speaks
					// AppState.phrases[position], not the adapter's own texts.
					AppState.tts.speak(String.valueOf(AppState.phrases[position]), TextToSpeech.QUEUE_FLUSH, null);
				}
				if (AppState.userRole =="expert"){
					playAudio(position);
				}
			}
		});

		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// Reset on each bind; held false only while a recording press is in progress.
		AppState.touchAllowed = true;
		// records while the button is held down
		recordButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// Touches are handled only when recording storage is ready; otherwise presses do
				// nothing.
				if (LessonApp.setupRecordingStorage(AppState.secondaryActivity)){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: 
						AppState.touchAllowed = false;
						AppState.pressCount = 0;			
						startRecording(position);
						break;

					case MotionEvent.ACTION_MOVE: 
						break;

					case MotionEvent.ACTION_UP: 
						AppState.touchAllowed = true;
						stopRecording();
						break;
					// CANCEL also stops recording, for example when the list takes over the
					// gesture to scroll, so the recorder is never left running.
					case MotionEvent.ACTION_CANCEL: 
						AppState.touchAllowed = true;
						stopRecording();
						break;
					}
				}
				// Returning false leaves the event to the button's own handling. As a clickable
				// view, the button claims the gesture on DOWN and so keeps receiving UP and CANCEL
				// here.
				return false;
			} 
		});
		return view;
	}
}
