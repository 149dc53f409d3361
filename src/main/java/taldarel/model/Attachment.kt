package taldarel.model

import java.io.Serializable

enum class AttachmentType(val type: String) {
    Video("video"),
    Pdf("pdf"),
    Spreadsheet("spreadsheet"),
    Text("text")
}

sealed class VideoType {
    object youtube : VideoType()
    object vimeo : VideoType()
    object ptd : VideoType()
}

data class Attachment(val name: String, val type: String, val url: String?, val id: String) : Serializable {
    /**
     * Videos hosted on YouTube or Vimeo are embedded; any other video is the app's own (ptd).
     */
    val videoType: VideoType
        get() = when {
            url?.contains("youtu") == true -> VideoType.youtube
            url?.contains("vimeo") == true -> VideoType.vimeo
            else -> VideoType.ptd
        }
}

data class GuidesFolder(val id: Int, val name: String, val files: List<Attachment>)

/**
 * The client's guides: folders, and the files that are in no folder.
 */
data class Guides(val folders: List<GuidesFolder>, val files: List<Attachment>)
