/*
 * Increments the read count shown under a news item: when the model's text is a positive number,
 * it adds one and writes the result both to the Compose state and to the TextView.
 */
package cn.com.elrotor.mobile.base.recyclerview.base;

import android.widget.TextView;

import androidx.compose.runtime.MutableState;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.util.Tools;

public class BaseNewsListItemImpl implements BaseNewsListItem {
    @Override
    public void updateViews(CommonBottomViewModel commonBottomViewModel, TextView tv_read_number) {
        //更新阅读量
        if (Tools.isNumber(commonBottomViewModel.readNumber.getValue()) && Long.valueOf(commonBottomViewModel.readNumber.getValue()) > 0) {
            MutableState<String> readNumber = commonBottomViewModel.readNumber;
            if (readNumber != null && tv_read_number != null) {
                String newReadNumber = String.valueOf(Long.valueOf(readNumber.getValue()) + 1);
                commonBottomViewModel.readNumber.setValue(newReadNumber);
                tv_read_number.setText(newReadNumber);
            }
        }
    }
}
