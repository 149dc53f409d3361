/*
 * Serializable records for assessments, their record sheets and admin forms, plus the event
 * messages that the assessment and form web pages post back.
 */
package taldarel.model

import java.io.Serializable

data class Assessment(
    val id: Int,
    val name: String?,
    val url: String,
    val record_sheets: List<RecordSheet>,
    val attachments: List<Attachment>
) : Serializable

data class RecordSheet(val id: Int, val name: String?, val dated_string: String?) : Serializable

data class AdminForm(val id: Int, val name: String?, val url: String, val signed: Boolean) : Serializable

/**
 * A message posted by the assessment web page.
 */
data class WebviewAssessmentResponse(
    val event: String?,
    val saved: Boolean?,
    val sheets: List<RecordSheet>?,
    val testId: Int?,
    val sheetId: Int?
)

/**
 * saved is declared non-null here, unlike in WebviewAssessmentResponse.
 */
data class WebviewFormResponse(val event: String?, val saved: Boolean)
