/*
 * Maps JinRiLaPingData to and from a JSON object with the keys data, current_page and
 * list_version. Unlike the bean adapter, it reads the integers through a nullable boxed adapter. A
 * JSON null or a missing key therefore gives null without an error, and all three values go
 * through the constructor. Unknown keys are skipped, and toJson writes all three keys.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JinRiLaPingDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JinRiLaPingData>() {
  /**
   * The order of these names gives data index 0, current_page index 1 and list_version index 2,
   * which fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "current_page",
      "list_version")

  /**
   * The adapter is built for the parameterized type List<JinRiLaPingItemData>, so each element is
   * read with the adapter Moshi resolves for the item class.
   */
  private val dataAdapter: JsonAdapter<List<JinRiLaPingItemData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JinRiLaPingItemData::class.java),
      emptySet(), "data")

  /**
   * javaObjectType selects the boxed Integer, which makes this adapter nullable. It is shared by
   * current_page and list_version.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "current_page")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JinRiLaPingData").append(')') }

  public override fun fromJson(reader: JsonReader): JinRiLaPingData {
    var data: List<JinRiLaPingItemData>? = null
    var currentPage: Int? = null
    var listVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        // For example, "current_page": null and an object with no current_page key both leave
        // currentPage null.
        1 -> currentPage = intAdapter.fromJson(reader)
        2 -> listVersion = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JinRiLaPingData(
        data = data,
        currentPage = currentPage,
        listVersion = listVersion
    )
  }

  public override fun toJson(writer: JsonWriter, value: JinRiLaPingData?) {
    // A null data object cannot be written directly, so callers that allow null must use nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("current_page")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("list_version")
    intAdapter.toJson(writer, value.listVersion)
    writer.endObject()
  }
}
