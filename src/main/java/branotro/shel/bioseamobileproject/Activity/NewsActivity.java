/*
 * Shows a list of news fetched from the service, with a spinning image displayed until the request
 * ends. onCreate sets up the toolbar, whose back arrow closes the screen, starts the animation and
 * calls getData. getData either closes the activity at once when offline, or enqueues the news
 * request. On success the adapter is attached and the image hidden. On a missing body or a failure
 * a toast is shown and the activity closes.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.NewsAdapter;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.ClassService.Newss;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class NewsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private Context context;
    private ImageView img;
    private String Number;
    private ArrayList<BasketClass> List=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Новости");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        // Kept because inside the Retrofit callback "this" is the callback, while NewsAdapter
        // needs the activity as its context.
        context = this;
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        img = (ImageView) findViewById(R.id.ImageDownload);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.download_animation);
        // The spinner keeps running until a response or failure clears it. Offline it is never
        // cleared, because the activity simply finishes.
        img.startAnimation(rotateAnimation);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    /**
     * Offline, the activity closes without any message. Otherwise the request runs asynchronously
     * and the result is handled in the callbacks below.
     */
    public void getData() {
        if (StartActivity.hasConnection(this)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(PathToService.getInstance().used_path)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BioseaServise bioseaServise = retrofit.create(BioseaServise.class);
            Call<Newss> call = bioseaServise.GetNews("getNews");
            call.enqueue(new Callback<Newss>() {
                @Override
                public void onResponse(Call<Newss> call, Response<Newss> response) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                        finish();
                    } else {
                        // The adapter takes the response's list directly. Each response builds a
                        // fresh adapter.
                        adapter = new NewsAdapter(context, response.body().getList());
                        recyclerView.setAdapter(adapter);
                        img.clearAnimation();
                        img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Newss> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                    // finish only schedules the activity's end, so the lines after it still run
                    // and stop the spinner.
                    finish();
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                }
            });
        } else {
            finish();
        }
    }


}
