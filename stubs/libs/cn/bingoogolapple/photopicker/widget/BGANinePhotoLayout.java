// Stand-in for BGAPhotoPicker's BGANinePhotoLayout (the served 1.1.9 lacks the API the app calls): written from the app's callers.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos (paths or URLs) in a grid of square cells, three to a row, loaded with Glide. At
 * most nine cells are shown; when there are more photos, a tap on the ninth cell asks the
 * delegate to expand instead of opening that photo.
 */
public class BGANinePhotoLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_CELLS = 9;

    private final int gap;
    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        removeAllViews();
        int cells = Math.min(data.size(), MAX_CELLS);
        for (int i = 0; i < cells; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> onCellClicked(v, position));
            addView(image);
            Glide.with(getContext()).load(data.get(i)).into(image);
        }
    }

    private void onCellClicked(View view, int position) {
        if (delegate == null) {
            return;
        }
        if (position == MAX_CELLS - 1 && data.size() > MAX_CELLS) {
            delegate.onClickExpand(this, view, position, data.get(position), data);
        } else {
            delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
        }
    }

    private int cellSize(int width) {
        return (width - (COLUMNS - 1) * gap) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Resources.getSystem().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface Delegate {

        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position,
                String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position,
                String model, List<String> models);
    }
}
