/*
 * Converts HeXinYaoWenData to and from a JSON object with the keys "data", "img_url" and "url"
 * through Moshi. fromJson takes the keys in any order, hands each value to an adapter fetched once
 * from the Moshi instance at construction, skips unknown keys and leaves missing fields null.
 * toJson always writes all three keys in a fixed order and rejects a null value.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class HeXinYaoWenDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeXinYaoWenData>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that the when branches in fromJson depend
   * on, so reordering them would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "img_url", "url")

  private val dataAdapter: JsonAdapter<List<XhnRmtNewsItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "data")

  /**
   * One String adapter serves both img_url and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imgUrl")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HeXinYaoWenData").append(')') }

  public override fun fromJson(reader: JsonReader): HeXinYaoWenData {
    var data: List<XhnRmtNewsItem>? = null
    var imgUrl: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options or -1; for example "url" gives 2 and
      // "title" gives -1.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> imgUrl = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeXinYaoWenData(
        data = data,
        imgUrl = imgUrl,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value: HeXinYaoWenData?) {
    if (value == null) {
      // A null bean cannot be written here, so callers that allow null must use nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("img_url")
    stringAdapter.toJson(writer, value.imgUrl)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
