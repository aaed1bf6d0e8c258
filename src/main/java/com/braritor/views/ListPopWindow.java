/*
 * A focusable popup, 280 by 300 dp, that lists strings and marks one row as selected. The
 * constructor inflates the layout, fills the ListView through ItemAdapter and wires an internal
 * item listener and dismiss handler. These forward to the optional ItemClickListener and
 * DismissListener set afterwards. A row tap first notifies the item listener and then dismisses
 * the window, which in turn reaches the dismiss listener. The highlighted row is whatever
 * clickPosition holds when that row is bound.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class ListPopWindow extends PopupWindow {
    private View contentView;
    private ItemClickListener itemClickListener;
    private DismissListener dismissListener;
    private Context context;
    /**
     * Row index drawn as selected; the default 0 highlights the first row. It is read only while
     * rows are bound, so set it before showing; nothing here rebinds the list when it changes.
     */
    public int clickPosition;

    /**
     * Either listener field may remain null; the null checks let the window work with neither set.
     */
    private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapterView, view, i, l);
            }
            // Dismissal follows the forwarded call, so the item listener runs while the window is
            // still showing.
            dismiss();
        }
    };

    private OnDismissListener dismissHandler = new OnDismissListener() {
        @Override
        public void onDismiss() {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    public ListPopWindow(Context context, List<String> items) {
        this.context = context;
        contentView = View.inflate(context, R.layout.item_aborigin_pop,null);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        lv.setAdapter(new ItemAdapter(items));
        setContentView(contentView);
        // 设置宽度
        this.setWidth(DeviceUtil.dip2px(context, 280.0F));
        // 设置高度
        this.setHeight(DeviceUtil.dip2px(context, 300.0F));
        // A touch outside, together with the background drawable and focusability, lets taps
        // outside the popup or the back key close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setTouchable(true);
        setOnDismissListener(dismissHandler);
        lv.setOnItemClickListener(itemListener);
        update();
    }


    public void setPopWindowItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPopWindowDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Centres the popup in the window that holds anchor, with zero offsets; anchor supplies the
     * window rather than the position.
     */
    public void showAtLocation(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }


    public void setClickPosition(int i) {
        this.clickPosition = i;
    }

    class ItemAdapter extends BaseAdapter {
        private List<String> items;

        public ItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list gives an empty ListView instead of failing; getItem and getView index
            // items directly because the ListView asks only for positions below getCount.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            // Rows are recycled: a row is inflated and its views cached in a holder tag only when
            // convertView is null; otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = View.inflate(context, R.layout.item_aborigin_lv, null);
                holder.title = (TextView) convertView.findViewById(R.id.tv_aborigin);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_aborigin);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // 设置值
            holder.title.setText(items.get(position));
            // Both branches set the text colour and the icon visibility, so a recycled row that
            // was highlighted is reset when it now shows another position. Colours are opaque ARGB
            // literals.
            if (position == clickPosition) {
                holder.title.setTextColor(0xff19abff);
                holder.icon.setVisibility(View.VISIBLE);
            }else{
                holder.title.setTextColor(0xff4d4d4d);
                holder.icon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public class ItemViewHolder {
        private TextView title;
        public ImageView icon;
    }

    public interface ItemClickListener {

        void onItemClick(AdapterView<?> parent, View view, int position,
                         long id);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
