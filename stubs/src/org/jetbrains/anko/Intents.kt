// Stand-in for Anko commons (not served by Maven), written from the app's calls only: starting an
// activity of a given class with extras given as name-value pairs.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((name, value) in params) {
        when (value) {
            null -> intent.putExtra(name, null as Serializable?)
            is String -> intent.putExtra(name, value)
            is Int -> intent.putExtra(name, value)
            is Long -> intent.putExtra(name, value)
            is Boolean -> intent.putExtra(name, value)
            is Parcelable -> intent.putExtra(name, value)
            is Serializable -> intent.putExtra(name, value)
            else -> throw IllegalArgumentException("extra $name of type ${value.javaClass.name}")
        }
    }
    startActivity(intent)
}
