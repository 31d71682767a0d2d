/*
 * Reads and writes JinRiLaPingBean as a JSON object with six keys. Only data is passed to the
 * constructor. The other five fields are assigned on the new object afterwards, so a key that is
 * absent keeps whatever value the class itself sets. Int keys must not produce null: a null from
 * the Int adapter raises an error that names the property and the JSON key. The two String keys
 * use flags so that an explicit null can be told apart from a missing key. toJson writes all six
 * keys in a fixed order.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class JinRiLaPingBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JinRiLaPingBean>() {
  /**
   * Positions here match the when branches in fromJson: data 0, error_id 1, message 2, statecode
   * 3, request_time 4, state_code 5.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time",
      "state_code")

  private val dataAdapter: JsonAdapter<JinRiLaPingData> = moshi.adapter(JinRiLaPingData::class.java,
      emptySet(), "data")

  /**
   * One Int adapter is shared by error_id, statecode and state_code.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JinRiLaPingBean").append(')') }

  public override fun fromJson(reader: JsonReader): JinRiLaPingBean {
    var data: JinRiLaPingData? = null
    var errorID: Int? = null
    var message: String? = null
    // message may legitimately be null, so this flag records whether the key was present at all.
    var messageSet: Boolean = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet: Boolean = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
            "error_id", reader)
        2 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        // "statecode" and "state_code" are separate keys that fill oldStateCode and stateCode.
        3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
            "statecode", reader)
        4 -> {
          requestTime = stringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
            "state_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"message":null} sets message to null, while an object with no message key
    // leaves the class's own value untouched.
    return JinRiLaPingBean(data = data).apply {
      // errorID can only be null here when the key was absent, because an explicit null already
      // threw, so the existing value is kept.
      this.errorID = errorID ?: this.errorID
      if (messageSet) {
        this.message = message
      }
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      if (requestTimeSet) {
        this.requestTime = requestTime
      }
      this.stateCode = stateCode ?: this.stateCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: JinRiLaPingBean?) {
    if (value == null) {
      // Writing a null bean fails unless the adapter is wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("error_id")
    intAdapter.toJson(writer, value.errorID)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("statecode")
    intAdapter.toJson(writer, value.oldStateCode)
    writer.name("request_time")
    stringAdapter.toJson(writer, value.requestTime)
    writer.name("state_code")
    intAdapter.toJson(writer, value.stateCode)
    writer.endObject()
  }
}
