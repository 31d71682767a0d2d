/*
 * Reads and writes PersonalFollowData as a JSON object of six string keys through one shared
 * String adapter. fromJson starts every field at null, fills fields as their keys are matched in
 * any order, skips unknown keys, and then builds the object. No key is required, so a missing key
 * and a JSON null both end as null. toJson writes the six keys in a fixed order.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalFollowDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalFollowData>() {
  /**
   * Index order must match branches 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "account_name",
      "avatar", "desc", "is_focus", "unread")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "account_id")

  override fun fromJson(reader: JsonReader): PersonalFollowData {
    var accountId: String? = null
    var accountName: String? = null
    var avatar: String? = null
    var desc: String? = null
    var isFocus: String? = null
    var unread: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; the last one wins.
        0 -> accountId = stringAdapter.fromJson(reader)
        1 -> accountName = stringAdapter.fromJson(reader)
        2 -> avatar = stringAdapter.fromJson(reader)
        3 -> desc = stringAdapter.fromJson(reader)
        4 -> isFocus = stringAdapter.fromJson(reader)
        5 -> unread = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so the loop
          // continues.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields that were never read stay null, so an empty object gives all-null data.
    return PersonalFollowData(
        account_id = accountId,
        account_name = accountName,
        avatar = avatar,
        desc = desc,
        is_focus = isFocus,
        unread = unread
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PersonalFollowData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.account_id)
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.account_name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("is_focus")
    stringAdapter.toJson(writer, value_.is_focus)
    writer.name("unread")
    stringAdapter.toJson(writer, value_.unread)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PersonalFollowData").append(')')
    }
}
