package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/** Asks the main page's bottom sheet to take a state, for the content of the given tag type. */
@OptIn(ExperimentalMaterialApi::class)
class ModalBottomSheetLayoutEvent(val value: ModalBottomSheetValue, val tagType: Int)
