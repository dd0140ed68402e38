/*
 * Each string is shown unchanged as the text of a one-line OneLineAdapter row.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;

import java.util.List;

/**
 * One-line rows, one per string.
 */
public class SelectionAdapter extends OneLineAdapter<String> {

    public SelectionAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    String text(String item) {
        return item;
    }
}
