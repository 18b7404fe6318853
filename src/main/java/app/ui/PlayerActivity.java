/*
 * Shows the activity_player layout and starts its VideoView on the path read from the launching
 * intent. The extra's key is a string resource, so the sender and this activity must use that same
 * resource.
 */
package app.ui;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import intellect.deleted.messages.recover.R;

/**
 * Plays the video file whose path comes in the path_of_video_intent extra.
 */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra(getString(R.string.path_of_video_intent)));
        videoView.start();
    }
}
