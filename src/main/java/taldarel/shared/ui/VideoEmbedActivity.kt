package taldarel.shared.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import taldarel.model.Attachment
import taldarel.model.VideoType

/**
 * Plays a YouTube or Vimeo video (extra "item", an Attachment) full screen in the site's embedded
 * player.
 */
class VideoEmbedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = intent.getSerializableExtra("item") as Attachment
        // The id ends watch?v=ID, youtu.be/ID, vimeo.com/ID and embed URLs alike.
        val id = video.url.orEmpty().trimEnd('/').substringAfterLast("v=").substringAfterLast('/')
            .substringBefore('?').substringBefore('&')
        val url = if (video.videoType is VideoType.vimeo) "https://player.vimeo.com/video/$id?autoplay=1"
            else "https://www.youtube.com/embed/$id?autoplay=1"
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webChromeClient = WebChromeClient()
            loadUrl(url)
        })
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, VideoEmbedActivity::class.java)
    }
}
