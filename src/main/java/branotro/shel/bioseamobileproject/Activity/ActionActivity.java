/*
 * Third ordering step, in which promotions are chosen. onCreate copies the service percent and
 * bureau fields from the Intent onto the shared order and reads the distributor number from the
 * local database. It then turns the BasketData products into a CheckActions request, showing a
 * spinning image while the call runs. The returned promotions fill a RecyclerView, and if none
 * come back, CloseAction runs at once. Taps go through ActionListener: AddBasket asks the
 * CalkActions endpoint whether the current selection plus the tapped promotion is allowed, and
 * adds the promotion to the shared SelectAction list only on success, while deleted removes it.
 * CloseAction sends the final selection, stores the response in ResultAction and opens
 * ResultActivity.
 */
package branotro.shel.bioseamobileproject.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.ActionAdapter;
import branotro.shel.bioseamobileproject.Adapter.InfoProductDescription.ActionViewHolder;
import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.ClassService.Post.BasketForActionCalculate;
import branotro.shel.bioseamobileproject.ClassService.Post.CalcActionsResult;
import branotro.shel.bioseamobileproject.ClassService.Post.CalkActions;
import branotro.shel.bioseamobileproject.ClassService.Post.CheckActions;
import branotro.shel.bioseamobileproject.ClassService.Post.CheckActionsResult;
import branotro.shel.bioseamobileproject.ClassService.Post.getCalkActions;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.ActivitySingleton;
import branotro.shel.bioseamobileproject.Singleton.BasketData;
import branotro.shel.bioseamobileproject.Singleton.OrderDistribSingleton;
import branotro.shel.bioseamobileproject.Singleton.PathToService;
import branotro.shel.bioseamobileproject.Singleton.ResultAction;
import branotro.shel.bioseamobileproject.Singleton.SelectAction;
import branotro.shel.bioseamobileproject.getDataService.BioseaServise;

public class ActionActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ActionAdapter mAdapter;
    private ImageView img;
    /**
     * Set only when CheckActions returns a body. SetAdapter, AddBasket and CloseAction all read
     * its lists, which is why CreateOrder refuses to act while it is still null.
     */
    private CheckActionsResult CheckResult;

    private int Bureau;
    private int TypeDefaultBureau;
    private String DefaultBureauPoint;

    /**
     * Filled by getDistributor before the CheckActions request is built, and sent with every
     * request made from this screen.
     */
    private int DistributorNumber;
    private CheckActions Check;

    private Double ServicePercent;
    /**
     * Lets only one AddBasket request run at a time: it is set to false when a request starts and
     * set back to true on every response or failure.
     */
    private Boolean Post = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);

        img =  findViewById(R.id.ImageDownload);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.download_animation);
        img.startAnimation(rotation);

        // The selection lives in a process-wide singleton, so it is cleared here; otherwise
        // promotions chosen on an earlier visit would still be sent.
        SelectAction.getInstance().getListAction().clear();

        Intent intent = getIntent();
        // ServicePercent defaults to 3 when the extra is missing, the two bureau ints default to
        // 0, and DefaultBureauPoint is null when it is absent.
        ServicePercent = intent.getDoubleExtra("ServicePercent", 3);
        Bureau = intent.getIntExtra("bureau", 0);
        TypeDefaultBureau = intent.getIntExtra("TypeDefaultBureau", 0);
        DefaultBureauPoint = intent.getStringExtra("DefaultBureauPoint");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Этап 3: Акции");

        OrderDistribSingleton.getOurInstance().Order.setServicePercent(ServicePercent);
        OrderDistribSingleton.getOurInstance().Order.setBureauID(Bureau);
        OrderDistribSingleton.getOurInstance().Order.setTypeDefaultBureau(TypeDefaultBureau);
        OrderDistribSingleton.getOurInstance().Order.setDefaultBureauPoint(DefaultBureauPoint);

        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        setSupportActionBar(toolbar);
        ActivitySingleton.ourInstance.ActionActivity = this;

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before Check is built below, because DistributorNumber is passed into the
        // CheckActions request.
        getDistributor();

        ArrayList<BasketForActionCalculate> Basket = new ArrayList<>();

        // Each basket line is reduced to its article, count, distributor price and point for the
        // promotion check.
        for (BasketClass basket : BasketData.getInstance().getProducts()) {
            Basket.add(
                    new BasketForActionCalculate(
                            basket.getArt(),
                            basket.getCount(),
                            basket.getDistributorPrice(),
                            basket.getPoint()
                    )
            );
        }



        int DistributorOrderType = OrderDistribSingleton.getOurInstance().Order.getDistributorOrderType();
        Check = new CheckActions(Basket, DistributorNumber, DistributorOrderType);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise apiService = retrofit.create(BioseaServise.class);
        Call<CheckActionsResult> call = apiService.CheckActions(Check);

        call.enqueue(new Callback<CheckActionsResult>() {
            @Override
            public void onResponse(Call<CheckActionsResult> call, Response<CheckActionsResult> response) {
                // Retrofit leaves the body null for a non-2xx response, so server errors also take
                // this branch and close the screen.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    img.clearAnimation();
                    img.setVisibility(View.GONE);
                    CheckResult   = response.body();

                    SetAdapter();
                    // With no promotions to choose from, the step is skipped by sending the empty
                    // selection straight to CloseAction.
                    if (CheckResult.getListAction().size() == 0) {
                        CloseAction();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckActionsResult> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    public void SetAdapter() {
        recyclerView = findViewById(R.id.recycler);
        mAdapter = new ActionAdapter(this, CheckResult.getListAction(), new ActionListener());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private class ActionListener implements ActionViewHolder.ActionActivityListener {
        @Override
        public void deleted(View view, int ActionID, int Article, int Quantity, Double ActionPrice, Double ActionScore, TextView name) {
            new getCalkActions(ActionID, Article, Quantity, ActionPrice, ActionScore);

            ArrayList<getCalkActions> list = SelectAction.getInstance().getListAction();
            // Removes the selected entry whose article matches the tapped row, so the match is on
            // article alone and ActionID is not compared.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getArticle() == Article) {
                    // Converting the HTML-built Spanned to a plain String drops the styling, which
                    // removes the green colour that AddBasket set on the name.
                    Spanned result = Html.fromHtml("<span style=\"color: black\">" + name.getText().toString() + "</span>");
                    String str = result.toString();
                    name.setText(str);

                    Toast.makeText(getApplicationContext(), "Акция убрана", Toast.LENGTH_SHORT).show();
                    SelectAction.getInstance().ListAction.remove(i);
                }
            }
        }

        @Override
        public void AddBasket(View view, final int ActionID, final int Article, final int Quantity, Double ActionPrice, Double ActionScore, final TextView name) {
            final CalkActions selectAction = new CalkActions();
            final getCalkActions getCalkActions = new getCalkActions(ActionID, Article, Quantity, ActionPrice, ActionScore);

            boolean add = true;

            ArrayList<getCalkActions> list = SelectAction.getInstance().getListAction();
            // Only one promotion per article may be selected; a match sets add to false and leads
            // to the "Не добавлено" toast in the else branch.
            for (getCalkActions s : list) {
                if (s.getArticle() == getCalkActions.getArticle()) {
                    add = false;
                }
            }

            // If a request is still pending (Post is false), the tap also falls into the else
            // branch and shows the same toast.
            if (Post == true && add == true) {
                Post = false;

                // The request carries the automatic promotions, copies of every already selected
                // promotion, and the tapped one last. For example, two selected promotions plus
                // one tap sends three entries, and the shared list changes only if the server
                // accepts them.
                selectAction.setListAutomatic(CheckResult.getListAutomatic());
                for (getCalkActions listAction : SelectAction.getInstance().getListAction()) {
                    selectAction.getListAction().add(new getCalkActions(listAction.getActionID(), listAction.getArticle(), listAction.getQuantity(), listAction.getActionPrice(), listAction.getActionScore()));
                }
                selectAction.getListAction().add(getCalkActions);

                selectAction.setDistributorNumber(DistributorNumber);
                SelectAction.getInstance().getListAction();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(PathToService.getInstance().used_path)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                BioseaServise apiService = retrofit.create(BioseaServise.class);
                Call<CalcActionsResult> call = apiService.CalkActions(selectAction);

                call.enqueue(new Callback<CalcActionsResult>() {
                    @Override
                    public void onResponse(Call<CalcActionsResult> call, Response<CalcActionsResult> response) {
                        // Only a 200 response whose result is true adds the promotion to
                        // SelectAction and sets the name to the green Spanned. A result of false
                        // or any other status code shows the "combination not allowed" toast
                        // instead.
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                if (response.body().getResult() == true) {
                                    SelectAction.getInstance().getListAction().add(getCalkActions);
                                    SelectAction.getInstance().getListAction();
                                    Spanned result = Html.fromHtml("<span style=\"color: green\">" + name.getText().toString() + "</span>");
                                    String str = result.toString();

                                    name.setText(result);
                                    Toast.makeText(getApplicationContext(), "Акция добавлена", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Недопустимое сочетание акций!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            Post = true;
                        } else {
                            Toast.makeText(getApplicationContext(), "Недопустимое сочетание акций!", Toast.LENGTH_SHORT).show();
                            Post = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<CalcActionsResult> call, Throwable t) {
                        // A network failure closes the screen, and the chosen promotions stay in
                        // the SelectAction singleton until the next onCreate clears them.
                        Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                        finish();
                        Post = true;
                    }
                });

            } else {
                Toast.makeText(getApplicationContext(), "Не добавлено. Обращаем Ваше внимание что количество и набор акций изменяются при Вашем выборе и зависят от многих факторов.\nПопробуйте изменить количество продуктов или акций.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each row overwrites DistributorNumber, so the last row's Number wins; if the table has no
     * rows the field stays 0.
     */
    public void getDistributor() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.create_db();
        SQLiteDatabase mDb = null;
        try {
            mDb = myDbHelper.open();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        Cursor Query = mDb.rawQuery("SELECT Number FROM Distributors", null);
        if (Query != null)
            if (Query.getCount() > 0) {
                Query.moveToFirst();
                while (!Query.isAfterLast()) {
                    DistributorNumber = Query.getInt(0);
                    Query.moveToNext();
                }
            }
        Query.close();
        mDb.close();
    }

    /**
     * Click handler for the button that finishes this step.
     */
    public void CreateOrder(View view) {
        // Until the promotions have loaded there is nothing to send, so the tap is ignored.
        if (CheckResult == null) return;
        CloseAction();
    }

    /**
     * Sends the automatic promotions from CheckResult together with the current SelectAction list.
     * The caller must make sure CheckResult is not null, as both of this file's callers do.
     */
    public void CloseAction() {
        final CalkActions selectAction = new CalkActions();
        selectAction.setListAutomatic(CheckResult.getListAutomatic());
        selectAction.setListAction(SelectAction.getInstance().getListAction());
        selectAction.setDistributorNumber(DistributorNumber);



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PathToService.getInstance().used_path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BioseaServise apiService = retrofit.create(BioseaServise.class);
        Call<CalcActionsResult> call = apiService.CalkActions(selectAction);

        call.enqueue(new Callback<CalcActionsResult>() {
            @Override
            public void onResponse(Call<CalcActionsResult> call, Response<CalcActionsResult> response) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The response is saved in the ResultAction singleton before ResultActivity
                    // starts, and only the distributor order type goes in the Intent, as the
                    // "order" extra.
                    ResultAction.getInstance().setList(response.body());
                    int DistributorOrderType = OrderDistribSingleton.getOurInstance().Order.getDistributorOrderType();
                    Intent intent = new Intent(ActionActivity.this, ResultActivity.class);
                    intent.putExtra("order", DistributorOrderType);
                    startActivity(intent);
                }

                // Post is reset here as well, so AddBasket works again if the user comes back to
                // this screen.
                Post = true;
            }

            @Override
            public void onFailure(Call<CalcActionsResult> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Нет соединения с сетью", Toast.LENGTH_SHORT).show();
                finish();
                Post = true;
            }
        });
    }
}
