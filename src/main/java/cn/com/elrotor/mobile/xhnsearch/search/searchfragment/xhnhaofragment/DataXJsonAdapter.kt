/*
 * Moshi adapter that maps a JSON object with keys account_id, account_name, avatar, desc and
 * is_focus onto a DataX and back. fromJson matches each key by its position in options. It reads
 * the id and focus flag through one Int adapter and the three text fields through one String
 * adapter, and any absent key stays null. toJson writes all five keys in the same order.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ClassName:      DataXJsonAdapter
 */

internal class DataXJsonAdapter(moshi: Moshi) : JsonAdapter<DataX>() {
	/**
	 * A key's index in this list is its branch number in fromJson, so account_id is 0 and is_focus
	 * is 4.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("account_id", "account_name",
      "avatar", "desc", "is_focus")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountName")

	override fun fromJson(reader: JsonReader): DataX {
		var accountId: Int? = null
		var accountName: String? = null
		var avatar: String? = null
		var desc: String? = null
		var isFocus: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> accountId = intAdapter.fromJson(reader)
				1 -> accountName = stringAdapter.fromJson(reader)
				2 -> avatar = stringAdapter.fromJson(reader)
				3 -> desc = stringAdapter.fromJson(reader)
				4 -> isFocus = intAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping the whole value, not just the name, means a nested object or array
					// under an unknown key is not read as the next key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DataX(
			accountId,
			accountName,
			avatar,
			desc,
			isFocus
		)
	}

	override fun toJson(writer: JsonWriter, value_: DataX?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("account_id")
		intAdapter.toJson(writer, value_.accountId)
		writer.name("account_name")
		stringAdapter.toJson(writer, value_.accountName)
		writer.name("avatar")
		stringAdapter.toJson(writer, value_.avatar)
		writer.name("desc")
		stringAdapter.toJson(writer, value_.desc)
		writer.name("is_focus")
		intAdapter.toJson(writer, value_.isFocus)
		writer.endObject()
	}

	override fun toString(): String {
		// 27 is 21 characters of prefix, 5 for DataX and 1 for the closing parenthesis.
		return buildString(27) {
			append("GeneratedJsonAdapter(").append("DataX").append(')')
		}
	}
}
