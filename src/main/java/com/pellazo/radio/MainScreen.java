/*
 * Plays the stream named by the hosting activity's url extra and drives the cover. Play builds a
 * MediaPlayer, prepares it asynchronously and starts it in onPrepared, while CoverGenerator
 * animates and updates the cover. Stop releases the player and restores the default cover. The
 * player field doubles as the playing flag, so repeated play or stop clicks do nothing.
 */
package com.pellazo.radio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrenex.radio.R;
import com.zaldavex.CoverGenerator;

import java.io.IOException;

public class MainScreen extends Fragment implements View.OnClickListener, MediaPlayer.OnPreparedListener {
	MediaPlayer player;
	ImageView cover;
	CoverGenerator coverGenerator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_main, container, false);
		FrameLayout mainView = view.findViewById(R.id.mainView);
		cover = view.findViewById(R.id.imageView);
		coverGenerator = new CoverGenerator(cover, mainView, getActivity());
		mainView.setBackground(CoverGenerator.setStartCover(getActivity()));
		view.findViewById(R.id.playImage).setOnClickListener(this);
		view.findViewById(R.id.stopImage).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.playImage && player == null) {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			try {
				player.setDataSource(getActivity().getIntent().getStringExtra("url"));
				// prepareAsync returns at once, and playback starts only when onPrepared runs.
				player.prepareAsync();
			} catch (IOException e) {
				Log.e("MainScreen", "Cannot play the stream", e);
			}
			coverGenerator.rotate(360);
			coverGenerator.start(getString(R.string.radio_name));
		} else if (v.getId() == R.id.stopImage && player != null) {
			player.release();
			// Clearing the field lets the next play click build a fresh player, since a released
			// one cannot be reused.
			player = null;
			cover.clearAnimation();
			CoverGenerator.setCover(R.drawable.cover);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
