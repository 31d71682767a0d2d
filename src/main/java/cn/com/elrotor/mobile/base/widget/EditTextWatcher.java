/*
 * Rejects special characters in newly entered text and shows or hides a companion view depending
 * on whether the field is empty. onTextChanged records where the edit began. afterTextChanged then
 * checks only the text from that offset to the end with Tools.stringFilter, and on a match shows a
 * toast and deletes that tail.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.util.Tools;

public class EditTextWatcher implements TextWatcher {

    private Context mContext;
    private TextView tvText;
    /**
     * Offset of the latest change, passed from onTextChanged to afterTextChanged.
     */
    private int start = 0;

    public EditTextWatcher(Context context, TextView tvText) {
        this.mContext = context;
        this.tvText = tvText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.start = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasSpecialCharacter = Tools.stringFilter(s.toString().substring(start, s.toString().length()));
        if (hasSpecialCharacter) {
            MyToast.show(mContext, "不允许输入特殊字符!");
            // The deletion runs to the end, so inserting mid-text also removes what follows. For
            // example, "#" typed into "abcd" at offset 2 gives "ab#cd", and a rejected check
            // leaves "ab".
            s.delete(start, s.toString().length());
        }
        // tvText may be null, and then only the filtering applies.
        if (tvText != null) {
            if (!"".equals(s.toString())) {
                tvText.setVisibility(View.VISIBLE);
            } else {
                tvText.setVisibility(View.GONE);
            }
        }
    }
}
