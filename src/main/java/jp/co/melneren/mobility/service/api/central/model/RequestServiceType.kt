/*
 * Request service kinds, each tied to the integer code it reports through CodedValue.
 */
package jp.co.melneren.mobility.service.api.central.model

import app.data.CodedValue

enum class RequestServiceType(override val value: Int) : CodedValue {
  All(0),
  ToyotaShare(1);

  companion object
}
