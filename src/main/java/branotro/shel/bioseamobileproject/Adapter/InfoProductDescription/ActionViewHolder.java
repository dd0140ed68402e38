/*
 * Fills one promotional product row and lets the user pick a quantity before handing the choice to
 * an ActionActivityListener. bind loads the product image by article number, writes the article,
 * name, score and price, resets the counter to 1 and installs four click handlers. The minus and
 * plus buttons edit the counter text directly, so that text is the only quantity state. The basket
 * and delete buttons read it back and pass it, with the action's id, article, price and score, to
 * the listener.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import branotro.shel.bioseamobileproject.ClassService.Post.Action;
import branotro.shel.bioseamobileproject.R;

public class ActionViewHolder extends ChildViewHolder {

    private Context mContext;
    private TextView Art, Name, Point, Price;
    private Button countView, removeButton, addButton, AddBasket, deleted;
    ImageView image;

    /**
     * Both callbacks receive the clicked view, the action id and article, the chosen quantity, the
     * price, the score and the row's name TextView.
     */
    public interface ActionActivityListener {
        void AddBasket(View v, int actionID, int article, int quantity, Double price, Double point, TextView t);
        void deleted(View v, int actionID, int article, int quantity, Double price, Double point, TextView t);
    }

    ActionActivityListener onClickListener;

    public ActionViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        Art = (TextView) itemView.findViewById(R.id.art);
        Name = (TextView) itemView.findViewById(R.id.Name);
        Point = (TextView) itemView.findViewById(R.id.point);
        Price = (TextView) itemView.findViewById(R.id.price);
        countView = (Button) itemView.findViewById(R.id.countView);
        removeButton = (Button) itemView.findViewById(R.id.removeButton);
        addButton = (Button) itemView.findViewById(R.id.addButton);
        AddBasket = (Button) itemView.findViewById(R.id.AddBasket);
        deleted = (Button) itemView.findViewById(R.id.deleted);
    }

    public void bind(Context context, final Action action, ActionActivityListener listener) {
        mContext = context;
        onClickListener = listener;
        String urlImage = "https://cabinet.shop.example/images/products/150x150/"+Integer.toString(action.getArticle())+"_150x150.png";
        Picasso.with(mContext).load(urlImage).into(image);
        Art.setText(Integer.toString(action.getArticle()));
        Name.setText(action.getNomenclatureName());
        Point.setText(Double.toString(action.getActionScore())+" Б");
        Price.setText(Double.toString(action.getActionPrice()));
        // Resetting to 1 on every bind keeps a recycled row from showing the quantity chosen for a
        // previously bound action.
        countView.setText(Integer.toString(1));
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = (String) countView.getText();
                // Decrementing stops at 1, so the quantity never drops below one: text "2" becomes
                // "1", and a further press leaves it at "1".
                if(Integer.parseInt(number) > 1) {
                    countView.setText(Integer.toString(Integer.parseInt(number)-1));
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = (String)countView.getText();
                // Incrementing is capped at action.getQuantity(): with a quantity of 3, presses
                // take the counter from 1 to 2 to 3 and then stop.
                if(Integer.parseInt(number) < action.getQuantity()){
                    countView.setText(Integer.toString(Integer.parseInt(number)+1));
                }
            }
        });

            AddBasket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity sent is whatever the counter shows at click time, parsed from
                    // its text.
                    onClickListener.AddBasket(view, action.getActionID(), action.getArticle(),
                            Integer.parseInt(countView.getText().toString()), action.getActionPrice(), action.getActionScore(), Name) ;
                }
            });

        deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.deleted(view, action.getActionID(), action.getArticle(),
                        Integer.parseInt(countView.getText().toString()), action.getActionPrice(), action.getActionScore(), Name);
            }
        });
    }

}
