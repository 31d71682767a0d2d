/*
 * Enum of three slot identifiers, Tabs, Divider and Indicator.
 */
package cn.com.elrotor.composebase.utils.tablayout

enum class TabSlots {
    Tabs,
    Divider,
    Indicator
}
