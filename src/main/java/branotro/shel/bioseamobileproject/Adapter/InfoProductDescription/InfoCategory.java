package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.content.Context;

import java.util.List;

/**
 * Parent row of the description and promotion lists: a title, an optional picture id (null means
 * no picture) and its Description children. Starts collapsed.
 */
public class InfoCategory implements ParentListItem {
    private String mName;
    private String mImage;
    private List<Description> mChildren;
    private Context mContext;

    public InfoCategory(String name, String image, List<Description> children, Context context) {
        mName = name;
        mImage = image;
        mChildren = children;
        mContext = context;
    }

    public InfoCategory(String name, List<Description> children) {
        this(name, null, children, null);
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public List<?> getChildItemList() {
        return mChildren;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
