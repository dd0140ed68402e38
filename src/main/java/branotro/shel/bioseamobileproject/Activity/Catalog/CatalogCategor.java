/*
 * Lists the subsections stored in the local CatalogTree table whose ParentID matches the
 * "position" extra, and shows them two per row. onCreate calls getCatalog, which opens the bundled
 * database, appends one ProductCatalogClass per matching row to ListCatalog, and closes it. Only
 * after that does onCreate attach MainCatalogAdapter, so the adapter gets the full list without
 * any change notice. A tap reads the tapped entry's id from the same list and passes it on to
 * CatalogProductsActivity.
 */
package branotro.shel.bioseamobileproject.Activity.Catalog;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import branotro.shel.bioseamobileproject.Adapter.MainCatalogAdapter;
import branotro.shel.bioseamobileproject.Adapter.RecyclerItemClickListener;
import branotro.shel.bioseamobileproject.Class.ProductCatalogClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;

/**
 * Second catalogue level: the CatalogTree sections under the one passed as int "position", in the
 * same grid as CatalogTypeActivity. A tap opens the section's products.
 */
public class CatalogCategor extends AppCompatActivity {

    /**
     * Shared by getCatalog, which fills it, the adapter, which shows it, and the tap listener,
     * which reads from it; a grid position is an index into this list.
     */
    List<ProductCatalogClass> ListCatalog = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_categor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Каталог");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.Recycler);
        // The listener reports the adapter position of the tapped cell, which indexes ListCatalog
        // directly because the list is never reordered after it is filled.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent openProducts = new Intent(CatalogCategor.this, CatalogProductsActivity.class);
                // CatalogProductsActivity reads "position" as the CatalogTree id of its section.
                openProducts.putExtra("position", ListCatalog.get(position).getId());
                startActivity(openProducts);
            }

            // Long taps do nothing on this screen.
            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        // A missing extra gives parent id 0. The query runs before the adapter is set, so the
        // grid's first layout already holds every row.
        getCatalog(getIntent().getIntExtra("position", 0));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new MainCatalogAdapter(this, ListCatalog));
    }

    //Получение подразделов из бд
    public void getCatalog(int parentId) {
        DatabaseHelper sqlHelper = new DatabaseHelper(this);
        sqlHelper.create_db();
        SQLiteDatabase db;
        try {
            db = sqlHelper.open();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // The parent id is bound through the ? placeholder as text. With no ORDER BY, rows come in
        // whatever order SQLite returns them. Column indexes 0, 1 and 2 below follow this SELECT
        // list.
        Cursor cur = db.rawQuery("SELECT Description, Image, id FROM CatalogTree WHERE ParentID = ?",
                new String[]{String.valueOf(parentId)});
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing and the grid stays empty.
        for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
            ListCatalog.add(new ProductCatalogClass(cur.getString(0), cur.getString(1), cur.getInt(2)));
        }
        cur.close();
        db.close();
    }
}
