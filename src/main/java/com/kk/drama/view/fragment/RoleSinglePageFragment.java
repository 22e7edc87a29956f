/*
 * Fragment that shows one character's picture in a photo view. The character info arrives as a
 * serializable "charInfo" argument; once the activity exists the view is found and the picture is
 * drawn, using a placeholder when no thumbnail url is set and the image loader otherwise.
 */
package com.kk.drama.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.StringUtils;
import com.kk.drama.view.lib.photoview.PhotoView;
import com.kookong.app.data.yueju.DramaDetailData.CharInfo;
import com.kookong.drama.R;

public class RoleSinglePageFragment extends Fragment {

    /**
     * Kept from onCreateView so bindViews can find the thumb after the activity is created.
     */
    private View rootView;
    private PhotoView thumbView;
    private CharInfo charInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_role_single_page, container, false);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before arguments are read, since showThumb draws into thumbView.
        this.bindViews();
        this.loadArguments();
    }

    private void bindViews() {
        this.thumbView = (PhotoView) this.rootView.findViewById(R.id.role_single_thumb);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // With no arguments nothing is drawn; when present, they must carry a non-null "charInfo".
        if(args != null) {
            this.charInfo = (CharInfo) args.getSerializable("charInfo");
            this.showThumb();
        }
    }

    private void showThumb() {
        // A null or empty url shows default_picture; otherwise the full url is loaded with
        // role_none passed as both drawable arguments.
        if (TextUtils.isEmpty(this.charInfo.tburl)) {
            this.thumbView.setImageResource(R.drawable.default_picture);
        } else {
            ImageLoader.getInstance().load(this.thumbView, StringUtils.fullImageUrl(charInfo.tburl),
                    R.drawable.role_none, R.drawable.role_none);
        }
    }
}
