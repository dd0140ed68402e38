/*
 * Shows catalogue page images in a slider. If StartActivity.hasConnection reports a connection,
 * onCreate asks the service through Retrofit for the page count, and the response callback stores
 * it and calls setSlider. An empty body or a failed call shows a toast and closes the screen.
 * Without a connection nothing is requested and the slider stays empty.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.ImageSliderView;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class CatalogScrollActivity extends AppCompatActivity {
    private SliderLayout mDemoSlider;
    /**
     * Null until the response arrives; setSlider unboxes it, so it must only run after pageCount
     * is set.
     */
    private Integer pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_scroll);

        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        if (StartActivity.hasConnection(this)) {
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final BioseaServise bioseaServise = retrofit.create(BioseaServise.class);
            // The endpoint name is passed as the request argument.
            Call<Integer> call = bioseaServise.GetCatalogImage("getCatalogImageCount");
            call.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A body of 5 yields slides for pages 0 through 4.
                        pageCount = response.body();
                        setSlider();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Adds one slide per catalogue page, numbered from 0 to pageCount - 1. Each loads the image with
     * its number and is scaled to fit.
     */
    public void setSlider() {
        for (int i = 0; i < pageCount; i++) {
            ImageSliderView imageSliderView = new ImageSliderView(this);
            imageSliderView.image("https://cabinet.store.example/images/CatalogImage/Small/" + i + ".jpg").setScaleType(BaseSliderView.ScaleType.Fit);

            // Each slide gets its own Bundle carrying an empty "extra" string.
            imageSliderView.bundle(new Bundle());
            imageSliderView.getBundle().putString("extra", "");

            mDemoSlider.addSlider(imageSliderView);
        }
        // Transformer, indicator, animation and duration are set once, after every slide has been
        // added.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(200000);
    }
}
