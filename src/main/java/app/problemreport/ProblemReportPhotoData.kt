/*
 * Pairs photo bytes with a flag that marks the empty placeholder entry.
 */
package app.problemreport

import java.io.Serializable

data class ProblemReportPhotoData(val isDefaultImage : Boolean ,val photoData: PhotoData) : Serializable
