/*
 * Child row holder: bind turns the HTML held in a Description's name into plain text, dropping the
 * markup, and shows it trimmed.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import branotro.shel.bioseamobileproject.R;

public class InfoViewHolder extends ChildViewHolder {
    private TextView mDescriptionTextView;

    public InfoViewHolder(View itemView) {
        super(itemView);
        mDescriptionTextView = itemView.findViewById(R.id.tv_movies);
    }

    public void bind(Description description){
        String text =  Html.fromHtml(description.getName()).toString();
        // Trimming removes leading and trailing whitespace, such as the line breaks that HTML
        // paragraph tags leave at the end.
        mDescriptionTextView.setText(text.trim());
    }
}
