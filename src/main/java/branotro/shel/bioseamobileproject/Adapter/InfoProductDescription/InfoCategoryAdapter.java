package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.content.Context;

import java.util.List;

/**
 * The product page's sections (description, use, composition): InfoCategory parents with
 * Description children, shown like ActionPreviewAdapter shows promotions.
 */
public class InfoCategoryAdapter extends ActionPreviewAdapter {

    public InfoCategoryAdapter(Context context, List<InfoCategory> categoryList) {
        super(context, categoryList);
    }
}
