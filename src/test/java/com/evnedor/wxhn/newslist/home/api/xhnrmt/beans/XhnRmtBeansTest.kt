package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class XhnRmtBeansTest {
    private val adapter = Moshi.Builder().build().adapter(JinRiLaPingBean::class.java)

    @Test
    fun aBeanIsReadThroughItsHandWrittenAdapter() {
        val bean = adapter.fromJson(
            """{"data":{"data":[{}],"current_page":2},"state_code":1,"statecode":1,"message":"ok","extra":[1]}"""
        )!!
        assertEquals(1, bean.stateCode)
        assertEquals("ok", bean.message)
        assertEquals(2, bean.data!!.currentPage)
        assertEquals(1, bean.data!!.data!!.size)
        assertNull(bean.data!!.listVersion)
        // Round trip through the same adapter.
        assertEquals(2, adapter.fromJson(adapter.toJson(bean))!!.data!!.currentPage)
    }

    @Test(expected = JsonDataException::class)
    fun aRequiredFieldWithoutValueFails() {
        adapter.fromJson("""{"data":null,"state_code":null}""")
    }
}
