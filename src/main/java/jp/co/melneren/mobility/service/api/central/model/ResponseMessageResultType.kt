/*
 * Response result kinds with CodedValue integer codes: 0 for success and 1 for error.
 */
package jp.co.melneren.mobility.service.api.central.model

import app.data.CodedValue

enum class ResponseMessageResultType(override val value: Int) : CodedValue {
  Success(0),
  Error(1)
}
