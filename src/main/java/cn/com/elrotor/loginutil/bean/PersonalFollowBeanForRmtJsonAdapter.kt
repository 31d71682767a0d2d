/*
 * Converts PersonalFollowBeanForRmt to and from a six-key JSON object with Moshi. fromJson matches
 * keys in any order against the options table and hands each value to one of three sub-adapters.
 * It then builds the object from data and overwrites the other properties only when their keys
 * were read, so absent keys keep the constructor's defaults. toJson writes all six keys in a fixed
 * order. The two keys statecode and state_code feed the separate properties oldStateCode and
 * stateCode.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalFollowBeanForRmtJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalFollowBeanForRmt>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering this list remaps
   * keys to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<PersonalFollow> = moshi.adapter(PersonalFollow::class.java,
      emptySet(), "data")

  /**
   * One Int adapter serves error_id, statecode and state_code.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): PersonalFollowBeanForRmt {
    var data: PersonalFollow? = null
    var errorID: Int? = null
    var message: String? = null
    var messageSet: Boolean = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet: Boolean = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        // A JSON null for any of the three int keys throws, naming both the Kotlin property and
        // the JSON key.
        1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
            "error_id", reader)
        2 -> {
          message = stringAdapter.fromJson(reader)
          // The flag separates an explicit null from an absent key, so an explicit null message is
          // still assigned.
          messageSet = true
        }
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
    val result = PersonalFollowBeanForRmt(data)
    // An absent error_id leaves whatever value the constructor gave errorID.
    result.errorID = errorID ?: result.errorID
    if (messageSet) result.message = message
    result.oldStateCode = oldStateCode ?: result.oldStateCode
    if (requestTimeSet) result.requestTime = requestTime
    result.stateCode = stateCode ?: result.stateCode
    return result
  }

  /**
   * A null value throws; writing a nullable bean needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: PersonalFollowBeanForRmt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("error_id")
    intAdapter.toJson(writer, value_.errorID)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("statecode")
    intAdapter.toJson(writer, value_.oldStateCode)
    writer.name("request_time")
    stringAdapter.toJson(writer, value_.requestTime)
    writer.name("state_code")
    intAdapter.toJson(writer, value_.stateCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PersonalFollowBeanForRmt").append(')')
    }
}
