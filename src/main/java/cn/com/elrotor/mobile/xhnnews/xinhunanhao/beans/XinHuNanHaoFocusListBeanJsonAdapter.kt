/*
 * Maps a JSON response object to XinHuNanHaoFocusListBean and back. "data" goes through the Data
 * adapter; "error_id", "statecode" and "state_code" are integers, and "message" and "request_time"
 * are strings. fromJson passes only data to the constructor and sets the other five properties
 * afterwards, and only for keys that appeared, so absent keys keep the bean's starting values. The
 * integer fields reject an explicit JSON null, while the strings accept it. toJson always writes
 * all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class XinHuNanHaoFocusListBeanJsonAdapter(moshi: Moshi): JsonAdapter<XinHuNanHaoFocusListBean>() {
    @OptIn(ExperimentalStdlibApi::class)
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_id", "message", "statecode",
            "request_time", "state_code")

    @OptIn(ExperimentalStdlibApi::class)
    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    @OptIn(ExperimentalStdlibApi::class)
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    @OptIn(ExperimentalStdlibApi::class)
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")


    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): XinHuNanHaoFocusListBean {
        var data: Data? = null
        var errorID: Int? = null
        // Each has-flag records that its key was present, apart from the value, so a JSON null
        // string still overwrites the bean's property while a missing key leaves it untouched.
        var hasErrorID = false
        var message: String? = null
        var hasMessage = false
        var oldStateCode: Int? = null
        var hasOldStateCode = false
        var request_time: String? = null
        var hasRequestTime=false
        var stateCode: Int? = null
        var hasStateCode =false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // data has no flag: a missing key leaves it null, and a repeated key keeps the
                // last value.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    // Util.unexpectedNull builds the exception, naming the property, the JSON key
                    // and the reader's path; it is thrown when error_id holds a JSON null.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                    hasErrorID = true
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode",
                        reader)
                    hasOldStateCode = true
                }
                4 -> {
                    request_time = stringAdapter.fromJson(reader)
                    hasRequestTime = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                    hasStateCode = true
                }
            }
        }
        reader.endObject()
        // apply runs after the constructor, so the values assigned here override whatever the
        // constructor set.
        return XinHuNanHaoFocusListBean(data).apply {
            if (hasErrorID) {
                // The !! cannot fail, because hasErrorID becomes true only after a non-null value
                // has been stored.
                this.errorID = errorID!!
            }
            if (hasMessage) {
                this.message = message
            }
            if (hasOldStateCode) {
                this.oldStateCode = oldStateCode!!
            }
            if (hasRequestTime) {
                this.requestTime = request_time
            }
            if (hasStateCode) {
                this.stateCode = stateCode!!
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value: XinHuNanHaoFocusListBean?) {
        requireNotNull( value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // Both statecode and state_code are written from their own properties, so a bean read from
        // JSON containing only one of them still writes both.
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }


    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(XinHuNanHaoFocusListBean)", which is 46 characters, the
        // builder's initial capacity.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("XinHuNanHaoFocusListBean").append(')')
        }
    }
}
