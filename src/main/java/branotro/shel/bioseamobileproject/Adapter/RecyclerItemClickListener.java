package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a RecyclerView row into onItemClick; this class never calls onLongItemClick.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onLongItemClick(View view, int position);
    }

    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            //для обычного нажатия onSingleTapUp возвращает true, длинное нажатие ничего не делает

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The detector returns true only on the ACTION_UP that completes a tap, so the
                // check below fires once per tap and not while scrolling.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Null when the touch lands between rows or in padding.
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        //если  touch был произведен над одним из рядов
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            //сообщение с помощью интерфейса  OnItemClickListener
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            //возвращение true говорит о том, что дальнейшие исполнения обработчика, должны быть остановлены, фактически возвращение true перехват касания.
            return true;
        }
        // Returning false leaves the gesture to the RecyclerView's scrolling and to the row's own
        // views. When true is returned instead, the RecyclerView takes the gesture, and the row's
        // own click listeners do not get that tap.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //Если true, Показывает, что нельзя перехватывать событие
    }
}
