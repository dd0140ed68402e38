package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.KeyClassInt;

/**
 * One-line rows showing each item's Element; the int Titl is the id the screen reads.
 */
public class SelectionIntAdapter extends OneLineAdapter<KeyClassInt> {

    public SelectionIntAdapter(Context context, List<KeyClassInt> data) {
        super(context, data);
    }

    @Override
    String text(KeyClassInt item) {
        return item.getElement();
    }
}
