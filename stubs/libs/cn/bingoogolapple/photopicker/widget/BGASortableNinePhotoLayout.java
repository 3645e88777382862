// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (the served 1.1.9 lacks the API the app calls): written from the app's callers.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * An editable grid of chosen photos, three to a row. Each photo cell has a "×" corner; while
 * fewer than the maximum are chosen, a "+" cell follows the photos. Taps on a photo, its "×" or
 * the "+" go to the delegate, which decides what happens (the layout itself only changes through
 * setData/addMoreData/removeItem). A long press drags a photo to another place; the delegate is
 * told of each exchange.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private Delegate delegate;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(adapter);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        adapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        adapter.notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        data.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    /** A cell as tall as it is wide. */
    private static class SquareCell extends FrameLayout {

        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return data.size() < maxItemCount ? data.size() + 1 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < data.size() ? TYPE_PHOTO : TYPE_ADD;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
            SquareCell cell = new SquareCell(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            final ViewHolder holder = new ViewHolder(cell) {
            };
            if (viewType == TYPE_ADD) {
                TextView add = new TextView(context);
                add.setText("+");
                add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                add.setTextColor(Color.GRAY);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.parseColor("#EEEEEE"));
                cell.addView(add, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                holder.getAdapterPosition(), data);
                    }
                });
                return holder;
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.parseColor("#99000000"));
            delete.setGravity(Gravity.CENTER);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int size = margin * 6;
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (delegate != null && position != NO_POSITION) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position,
                            data.get(position), data);
                }
            });
            delete.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (delegate != null && position != NO_POSITION) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                            position, data.get(position), data);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_PHOTO) {
                ImageView image = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
                Glide.with(image).load(data.get(position)).into(image);
            }
        }
    }

    /** Long-press drag of photo cells; the "+" cell stays where it is. */
    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_PHOTO) {
                return 0;
            }
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, ViewHolder current, ViewHolder target) {
            return target.getItemViewType() == TYPE_PHOTO;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            data.add(toPosition, data.remove(fromPosition));
            adapter.notifyItemMoved(fromPosition, toPosition);
            if (delegate != null) {
                delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, fromPosition,
                        toPosition, data);
            }
            return true;
        }

        @Override
        public void onSwiped(ViewHolder holder, int direction) {
        }
    }

    public interface Delegate {

        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                int fromPosition, int toPosition, ArrayList<String> models);
    }
}
