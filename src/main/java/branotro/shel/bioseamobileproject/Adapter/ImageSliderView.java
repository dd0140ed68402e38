/*
 * A slide for the slider library that inflates its own list_item_image_slider layout. It passes
 * that layout's ImageView to the base class's bindEventAndShow, which displays the slide's image
 * there.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import branotro.shel.bioseamobileproject.R;

/**
 * A slide that shows only its picture.
 */
public class ImageSliderView extends BaseSliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // With a null parent, the root's layout parameters from the XML are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_image_slider, null);
        ImageView target = view.findViewById(R.id.image);
        bindEventAndShow(view, target);
        return view;
    }
}
