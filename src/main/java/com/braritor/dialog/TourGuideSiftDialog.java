/*
 * setData and initChoose each rebuild the view through build(): old rows and boxes are cleared,
 * each filter gets a row with a box per tag, boxes are ticked from the chosen filters, and a
 * submit button goes last. Each box carries its type and tag as its view tag, which submit() reads
 * back to regroup the ticked tags.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.braritor.bean.SearchTag;
import com.braritor.bean.TourGuideSearchTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 导游筛选: shows the city's filters (tourGuideSearch) as check boxes, one row a filter, and hands
 * the chosen tags, grouped by filter type, to the listener on submit.
 */
public class TourGuideSiftDialog extends Dialog {

    public interface OnSiftSubmitListener {
        void submit(List<TourGuideSearchTag> siftTags);
    }

    private OnSiftSubmitListener listener;
    private List<TourGuideSearchTag> data = new ArrayList<>();
    private List<TourGuideSearchTag> chosen = new ArrayList<>();
    private final LinearLayout content;
    private final List<CheckBox> boxes = new ArrayList<>();

    public TourGuideSiftDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll);
    }

    public void setListener(OnSiftSubmitListener listener) {
        this.listener = listener;
    }

    public void setData(List<TourGuideSearchTag> attributes) {
        // A null argument becomes an empty list; a non-null list is kept by reference.
        data = attributes != null ? attributes : new ArrayList<TourGuideSearchTag>();
        build();
    }

    /** Checks the tags of the filters already applied. */
    public void initChoose(List<TourGuideSearchTag> filters) {
        // Copied, so later edits to the caller's list don't change ticking; a null argument throws
        // here.
        chosen = new ArrayList<>(filters);
        build();
    }

    /**
     * True when a chosen filter has the same Type and one of its tags the same RPH. Example:
     * chosen holds type A with RPH 1, so box (A, 1) is ticked and (B, 1) is not.
     */
    private boolean isChosen(String type, String rph) {
        for (TourGuideSearchTag filter : chosen) {
            if (filter.Tags == null || filter.Type == null || !filter.Type.equals(type)) continue;
            for (SearchTag tag : filter.Tags) {
                if (tag.RPH != null && tag.RPH.equals(rph)) return true;
            }
        }
        return false;
    }

    private void build() {
        content.removeAllViews();
        // Otherwise submit() would still read boxes whose views were just removed.
        boxes.clear();
        for (TourGuideSearchTag filter : data) {
            LinearLayout row = new LinearLayout(getContext());
            if (filter.Tags != null) {
                for (SearchTag tag : filter.Tags) {
                    CheckBox box = new CheckBox(getContext());
                    box.setText(tag.Text);
                    // Index 0 is the type String, index 1 the SearchTag; submit() casts them back
                    // in that order.
                    box.setTag(new Object[]{filter.Type, tag});
                    box.setChecked(isChosen(filter.Type, tag.RPH));
                    boxes.add(box);
                    row.addView(box);
                }
            }
            content.addView(row);
        }
        Button submit = new Button(getContext());
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submit);
    }

    /**
     * Groups ticked boxes by type in first-seen order, one entry per type. Example: ticked (A,t1),
     * (B,t2), (A,t3) give [A: t1, t3] and [B: t2].
     */
    private void submit() {
        List<TourGuideSearchTag> siftTags = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (!box.isChecked()) continue;
            Object[] typeAndTag = (Object[]) box.getTag();
            TourGuideSearchTag filter = null;
            for (TourGuideSearchTag f : siftTags) {
                if (f.Type.equals(typeAndTag[0])) filter = f;
            }
            if (filter == null) {
                filter = new TourGuideSearchTag();
                filter.Type = (String) typeAndTag[0];
                filter.Tags = new ArrayList<>();
                siftTags.add(filter);
            }
            filter.Tags.add((SearchTag) typeAndTag[1]);
        }
        // Nothing chosen: the list keeps its filters.
        if (siftTags.isEmpty()) {
            // Closes without calling the listener.
            dismiss();
            return;
        }
        // This path does not dismiss the dialog; with no listener set, the selection is dropped.
        if (listener != null) {
            listener.submit(siftTags);
        }
    }
}
