/*
 * Keeps the detail screen's send button in step with the comment input: any non-empty text makes
 * it red and enabled, empty text makes it grey and disabled.
 */
package com.kk.drama.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.kookong.drama.R;

class ReplyTextWatcher implements TextWatcher {

    final DramaDetailActivity activity;

    ReplyTextWatcher(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so deleting the last character disables the button again at once.
        if (!TextUtils.isEmpty(s)) {
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.common_color_red));
            activity.sendButton.setEnabled(true);
        } else {
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.common_color_grey));
            activity.sendButton.setEnabled(false);
        }
    }

    /**
     * Only onTextChanged carries logic; the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
