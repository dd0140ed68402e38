package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.KeyClassString;

/**
 * One-line rows showing each item's Element; the String Titl is the key the screen reads.
 */
public class SelectionStrAdapter extends OneLineAdapter<KeyClassString> {

    public SelectionStrAdapter(Context context, List<KeyClassString> data) {
        super(context, data);
    }

    @Override
    String text(KeyClassString item) {
        return item.getElement();
    }
}
