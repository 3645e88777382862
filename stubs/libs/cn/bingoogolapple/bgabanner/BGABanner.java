// Stand-in for bga-banner's BGABanner (served only in an older API): a paged banner of views,
// with optional tips under each page and the guide's enter/skip buttons.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    private final ViewPager pager;
    private final TextView tip;
    private final List<View> views = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private Adapter adapter;
    private View enterView;
    private View skipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateChrome(position);
            }
        });
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /** Finds the enter and skip views beside the banner; both end the guide. */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        View root = getRootView();
        enterView = root.findViewById(enterResId);
        skipView = root.findViewById(skipResId);
        OnClickListener click = v -> delegate.onClickEnterOrSkip();
        if (enterView != null) enterView.setOnClickListener(click);
        if (skipView != null) skipView.setOnClickListener(click);
        updateChrome(pager.getCurrentItem());
    }

    /** Shows the given views as the pages. */
    public void setData(List<View> pages) {
        models.clear();
        tips.clear();
        show(pages);
    }

    /** Shows one image page per model, filled by the adapter, with the tips under them. */
    public void setData(List<?> pageModels, List<String> pageTips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageModels.size(); i++) {
            pages.add(new ImageView(getContext()));
        }
        models.clear();
        models.addAll(pageModels);
        tips.clear();
        if (pageTips != null) tips.addAll(pageTips);
        show(pages);
        for (int i = 0; i < pages.size(); i++) {
            if (adapter != null) adapter.fillBannerItem(this, pages.get(i), models.get(i), i);
        }
    }

    /** Shows local drawables, decoded within the given size. */
    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... resIds) {
        List<View> pages = new ArrayList<>();
        for (int resId : resIds) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(scaleType);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= size.maxWidth || options.outHeight / (sample * 2) >= size.maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            image.setImageBitmap(bitmap);
            pages.add(image);
        }
        setData(pages);
    }

    public int getItemCount() {
        return views.size();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    private void show(List<View> pages) {
        views.clear();
        views.addAll(pages);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = views.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        updateChrome(0);
    }

    private void updateChrome(int position) {
        boolean last = views.isEmpty() || position == views.size() - 1;
        if (enterView != null) enterView.setVisibility(last ? VISIBLE : GONE);
        if (skipView != null) skipView.setVisibility(last ? GONE : VISIBLE);
        boolean hasTip = position < tips.size() && tips.get(position) != null && !tips.get(position).isEmpty();
        tip.setVisibility(hasTip ? VISIBLE : GONE);
        tip.setText(hasTip ? tips.get(position) : "");
    }
}
