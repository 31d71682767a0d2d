/*
 * Plain audio entry with two constructors. One fills id and content and leaves audioUrl empty; the
 * other fills audioUrl and leaves id and content empty. A null pic becomes "" in both. equals and
 * hashCode cover the same six fields, so equal beans hash alike.
 */
package cn.com.elrotor.mobile.base.autoservice.audiofloat

/**
 * 音频实体类
 */
class AudioFloatBean {
    //类型
    var type = 0

    //缩略图图片
    var pic = ""

    //音频id
    var id = ""

    //音频标题
    var title = ""

    //音频内容
    var content = ""

    //音频URL
    var audioUrl = ""

    constructor(type: Int, id: String, pic: String?, title: String, content: String) {
        this.type = type
        this.pic = pic ?: ""
        this.id = id
        this.title = title
        this.content = content
    }

    constructor(type: Int, pic: String?, title: String, audioUrl: String) {
        this.type = type
        this.pic = pic ?: ""
        this.title = title
        this.audioUrl = audioUrl
    }


    override fun equals(other: Any?): Boolean {
        // An exact class match is required, so a subclass instance never equals a base one; a null
        // other also fails here.
        if (AudioFloatBean::class.java != other?.javaClass) {
            return false
        }
        val bean = other as AudioFloatBean

        if (this.type != bean.type) {
            return false
        }
        if (this.id != bean.id) {
            return false
        }
        if (this.pic != bean.pic) {
            return false
        }
        if (this.title != bean.title) {
            return false
        }
        if (this.content != bean.content) {
            return false
        }
        if (this.audioUrl != bean.audioUrl) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = java.util.Objects.hash(type, id, pic, title, content, audioUrl)
}
