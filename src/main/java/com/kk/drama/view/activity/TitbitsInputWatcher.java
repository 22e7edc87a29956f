/*
 * Enables the news detail screen's send button as the user types. Non-empty input turns the button
 * red and enables it, and empty input turns it grey and disables it.
 */
package com.kk.drama.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.kookong.drama.R;

/**
 * 输入改变事件
 */
class TitbitsInputWatcher implements TextWatcher {
    final TitbitsDetailActivity activity;

    TitbitsInputWatcher(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // TextUtils.isEmpty is true only for null or zero length, so a single space still enables
        // the button. The submit listener trims the text before sending.
        if (!TextUtils.isEmpty(s)) {
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    R.color.common_color_red));
            activity.sendButton.setEnabled(true);
        } else {
            activity.sendButton.setTextColor(activity.getResources().getColor(
                    R.color.common_color_grey));
            activity.sendButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Only onTextChanged acts. The other two TextWatcher callbacks are left empty.
     */
    public void afterTextChanged(Editable s) {
    }
}
