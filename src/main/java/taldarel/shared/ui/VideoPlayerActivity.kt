/*
 * Reads the Attachment from the intent and hands its url to a VideoView that starts once the media
 * is prepared.
 */
package taldarel.shared.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import taldarel.model.Attachment

/**
 * Plays one of the app's own videos (extra "item", an Attachment) full screen, with playback
 * controls.
 */
class VideoPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newIntent adds no "item" extra, so the caller must put one in before starting; the cast
        // here has no null check.
        val video = intent.getSerializableExtra("item") as Attachment
        setContentView(VideoView(this).apply {
            setMediaController(MediaController(this@VideoPlayerActivity))
            setVideoURI(Uri.parse(video.url))
            // Starting only when prepared avoids calling start before the source is ready.
            setOnPreparedListener { start() }
        })
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, VideoPlayerActivity::class.java)
    }
}
