/*
 * Opens a chat with a fixed contact through a custom URI scheme when clicked. If no installed app
 * handles that scheme, startActivity throws, and the catch shows a toast saying the chat app is
 * not installed.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kk.drama.util.ToastUtils;

class AboutQqClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutQqClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show("您当前的手机没有安装QQ");
		}

	}
}
