package com.renvenia.edunguru.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.renvenia.edunguru.R;

/**
 * One banner of the home screen's image slider: the image alone, in layout banner_slider_item.
 */
public class ImageSliderBannerView extends BaseSliderView {

    public ImageSliderBannerView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.banner_slider_item, null);
        bindEventAndShow(view, view.findViewById(R.id.banner_image));
        return view;
    }
}
