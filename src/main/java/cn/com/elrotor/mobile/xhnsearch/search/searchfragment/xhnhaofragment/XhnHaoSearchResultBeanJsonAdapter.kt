/*
 * Moshi adapter for the top-level search response, a JSON object with data, message, statecode and
 * time. fromJson passes the data object to the Data adapter that Moshi provides, reads message as
 * text, and reads statecode and time through one Int adapter. Unknown keys are skipped. toJson
 * writes the four keys in that order and throws on a null bean.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ClassName:      XhnHaoSearchResultBeanJsonAdapter.kt
 */

internal class XhnHaoSearchResultBeanJsonAdapter(moshi: Moshi) : JsonAdapter<XhnHaoSearchResultBean>() {
	private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "statecode",
      "time")

	/**
	 * This delegate comes from Moshi's lookup for Data, so that lookup, not this class, decides
	 * how the nested object is parsed.
	 */
	private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statecode")

	override fun fromJson(reader: JsonReader): XhnHaoSearchResultBean {
		var data: Data? = null
		var message: String? = null
		var statecode: Int? = null
		// time is read as an Int, so a number too large for Int makes reading fail instead of
		// being cut down.
		var time: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> data = dataAdapter.fromJson(reader)
				1 -> message = stringAdapter.fromJson(reader)
				2 -> statecode = intAdapter.fromJson(reader)
				3 -> time = intAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return XhnHaoSearchResultBean(
			data,
			message,
			statecode,
			time
		)
	}

	override fun toJson(writer: JsonWriter, value_: XhnHaoSearchResultBean?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		dataAdapter.toJson(writer, value_.data)
		writer.name("message")
		stringAdapter.toJson(writer, value_.message)
		writer.name("statecode")
		intAdapter.toJson(writer, value_.statecode)
		writer.name("time")
		intAdapter.toJson(writer, value_.time)
		writer.endObject()
	}

	override fun toString(): String {
		// 44 is 21 characters of prefix, 22 for XhnHaoSearchResultBean and 1 for the closing
		// parenthesis.
		return buildString(44) {
			append("GeneratedJsonAdapter(").append("XhnHaoSearchResultBean").append(')')
		}
	}
}
