/*
 * Reads the durood_texts string array once, at construction, and turns each entry into a centred
 * TextView page. The page view itself is the key the pager keeps: isViewFromObject matches it by
 * identity and destroyItem removes that same view.
 */
package app.main.ui.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.blogspot.briberel.durood_shareef.R;

/**
 * Fills the main screen's pager with the durood texts, one page each.
 */
public class MainPagerAdapter extends PagerAdapter {
    public final Context context;
    public final String[] pages;

    public MainPagerAdapter(Context context) {
        this.context = context;
        // The page count is fixed by this array, so a changed resource is only seen by a newly
        // built adapter.
        pages = context.getResources().getStringArray(R.array.durood_texts);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(pages[position]);
        page.setGravity(Gravity.CENTER);
        // With one argument, setTextSize takes scaled pixels, while the padding below is in raw
        // pixels.
        page.setTextSize(24);
        page.setPadding(48, 48, 48, 48);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
