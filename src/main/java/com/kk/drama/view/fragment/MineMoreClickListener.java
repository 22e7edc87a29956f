/*
 * Click handler that opens MainLookMoreListActivity from the Mine fragment's host activity. It
 * keeps only the fragment reference and builds a new Intent on every click.
 */
package com.kk.drama.view.fragment;

import android.content.Intent;
import android.view.View;

import com.kk.drama.view.activity.MainLookMoreListActivity;

class MineMoreClickListener implements View.OnClickListener{
    final MineFragment mineFragment;

    MineMoreClickListener(MineFragment fragment) {
        mineFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(mineFragment.getActivity(), MainLookMoreListActivity.class);
        mineFragment.startActivity(it);
    }
}
