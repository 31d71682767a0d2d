package cn.com.elrotor.mobile.local.localselection

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.elrotor.mobile.local.R
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance

/**
 * The city picker that drops below the local tab's action bar: the loaded cities in a grid, the
 * user's city marked. Choosing a city makes it the user's city, with its saved channel order if
 * any. It fills the screen below the bar ([topOffset] high from the top); a tap outside the grid
 * closes it.
 */
class LocalSelectionPopupWindow private constructor(context: Context) :
    PopupWindow(LayoutInflater.from(context).inflate(R.layout.popup_local_selection, null),
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    private val grid: GridView = contentView.findViewById(R.id.local_city_grid)

    init {
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        contentView.setOnClickListener { dismiss() }
        grid.setOnItemClickListener { _, _, position, _ ->
            UserChannelsInstance.saveChannels(UserChannelsInstance.getCachedCities()[position].classid, null)
            dismiss()
        }
    }

    override fun showAsDropDown(anchor: View) {
        val cities = UserChannelsInstance.getCachedCities()
        val savedClassId = UserChannelsInstance.userOrderedLocalData?.classId
        grid.adapter = object : ArrayAdapter<String>(contentView.context, R.layout.item_local_city, cities.map { it.title }) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                view.isSelected = cities[position].classid == savedClassId
                return view
            }
        }
        height = anchor.resources.displayMetrics.heightPixels - topOffset
        super.showAsDropDown(anchor)
    }

    companion object {
        /** The height of the bar above the popup (set by LocalHomeFragment once it is measured). */
        var topOffset = 0
        private var instance: LocalSelectionPopupWindow? = null

        @JvmStatic
        fun getInstance(context: Context?): LocalSelectionPopupWindow =
            instance ?: LocalSelectionPopupWindow(context!!).also { instance = it }

        /** Closes the popup and lets the next getInstance make a new one. */
        @JvmStatic
        fun release() {
            instance?.dismiss()
            instance = null
        }
    }
}
