package com.valneria.tasteofhome.bis.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.search.bean.AddressBean;
import com.valneria.tasteofhome.comment.util.PinyinConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ArrayAdapter of AddressBean rows with section headers and a filter on county names. items is the
 * list on display; allItems is a copy of the full set that an empty search restores.
 */
public class AddressAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private int layoutRes;
    /**
     * Contains all of The StrEntities, used as backup for the Filter
     */
    List<AddressBean> allItems;

    /**
     * Contains the current displayed/filtered set of mItems. This is the list
     * upon which all operations should be performed (getView etc.)
     */
    List<AddressBean> items;
    /**
     * Holds the Filter
     */
    private AddressFilter filter;
    List<String> sections;
    /**
     * Variable to hold all the positions in the dataset that start with a new
     * letter
     */
    private SparseIntArray sectionPositions;
    private SparseIntArray itemSections;
    /**
     * TRUE if the filter is currently running, used so notifyDataSetChanged
     * does not refresh the allItems list then.
     */
    private boolean filterActive;
    /**
     * Event listener, to notify when the filter has finished running.
     */
    public FilterResultListener filterListener;

    private Context context;

    /**
     * The passed list becomes items itself, so filtering clears and refills the caller's list as
     * well. allItems starts as a copy.
     */
    public AddressAdapter(Context context, int layoutRes, List<AddressBean> items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.items = items;
        this.context = context;
        allItems = new ArrayList<>();
        allItems.addAll(items);
        inflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final AddressHolder holder;
        if (convertView == null) {
            holder = new AddressHolder();
            convertView = inflater.inflate(layoutRes, parent, false);
            holder.headerView = (TextView) convertView.findViewById(R.id.header);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }
        // The header shows on row 0 and on any row whose header differs from the row above. It is
        // hidden when null or empty. For example, headers A, A, B show on rows 0 and 2.
        AddressBean item = getAddressAt(position);
        holder.nameView.setText(item.getCounty());
        String header = item.getHeader();
        //判断是否要显示Header
        if (position != 0
                && (header == null
                || header.equals(getAddressAt(position - 1).getHeader()))) {
            holder.headerView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(header)) {
                holder.headerView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(header);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return getAddressAt(position);
    }

    public AddressBean getAddressAt(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created once, lazily. The filter holds the same items list the adapter displays.
        if (filter == null) {
            filter = new AddressFilter(items);
        }
        return filter;
    }

    public void setFilterListener(
            FilterResultListener listener) {
        filterListener = listener;
    }

    /**
     * Outside a filter run, any change counts as a new full set and is copied into allItems.
     * During publishResults, filterActive keeps the filtered subset out of allItems.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (!filterActive) {
            allItems.clear();
            allItems.addAll(items);
        }
    }

    /**
     * Section 0 is always "#" at position 0, and row 0's own header is ignored. A new section
     * starts at each later row whose header differs from the last section label. For example,
     * headers x, A, A, B on rows 0 to 3 give sections #, A, B at positions 0, 1, 3.
     */
    public Object[] buildSections() {
        sectionPositions = new SparseIntArray();
        itemSections = new SparseIntArray();
        int count = getCount();
        sections = new ArrayList<>();
        sections.add("#");
        sectionPositions.put(0, 0);
        itemSections.put(0, 0);
        for (int i = 1; i < count; i++) {
            String header = getAddressAt(i).getHeader();
            int sectionNum = sections.size() - 1;
            //如果该元素的Header和上一个元素的Header不同
            if (sections.get(sectionNum) != null && !sections.get(sectionNum).equals(header)) {
                sections.add(header);
                sectionNum++;
                //设置该元素header的position为i
                sectionPositions.put(sectionNum, i);
            }

            //设置该元素的section为sectionNum
            itemSections.put(i, sectionNum);
        }
        return sections.toArray(new String[sections.size()]);
    }

    /**
     * Call buildSections first. An index it did not record returns 0.
     */
    public int getSectionPosition(int sectionIndex) {
        return sectionPositions.get(sectionIndex);
    }

    private class AddressFilter extends Filter {

        List<AddressBean> items = null;
        /**
         * Only the first character of a name is tested against this pattern, to choose the pinyin
         * branch.
         */
        Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = null;

        public AddressFilter(List<AddressBean> items) {
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (items == null) {
                items = new ArrayList<>();
            }

            ArrayList<AddressBean> filteredItems = new ArrayList<AddressBean>();
            //Filter was null or empty, just add all items
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                //Filter was not null nor empty
                String searchTerm = constraint.toString();
                //Iterate over all items
                int count = allItems.size();
                // Searches scan allItems, the full set, whatever the list now on display. Per
                // name, the first test that passes wins: starts with the term, contains it, then
                // either any character's pinyin starting with it or any space-separated word
                // starting with it. The pinyin text is lowercased but the term is not.
                for (int i = 0; i < count; i++) {
                    String name = allItems.get(i).getCounty();
                    AddressBean currentItem = allItems.get(i);
                    m = chinesePattern.matcher(name.charAt(0) + "");
                    if (name.startsWith(searchTerm)) {
                        filteredItems.add(currentItem);
                    } else if (name.contains(searchTerm)) {
                        filteredItems.add(currentItem);
                    } else if (m.matches()) {
                        char[] ns = name.toCharArray();
                        for (int j = 0; j < ns.length; j++) {
                            String values = toPinyin("" + ns[j]);
                            if (values.startsWith(searchTerm)) {
                                filteredItems.add(currentItem);
                                break;
                            }
                        }
                    } else {
                        String[] parts = name.split(" ");
                        for (String part : parts) {
                            if (part.startsWith(searchTerm)) {
                                filteredItems.add(currentItem);
                                break;
                            }
                        }
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // items is refilled in place rather than replaced, because the filter, the adapter and
            // the caller share this one list.
            items.clear();
            items.addAll((List<AddressBean>) results.values);
            // The listener is told of every result, an empty one too. setFilterListener must have
            // been called first, since the listener is used without a null check.
            filterListener.onFilterResults((List<AddressBean>) results.values);
            if (results.count > 0) {
                // filterActive brackets notifyDataSetChanged so the override leaves allItems as
                // the full set.
                filterActive = true;
                notifyDataSetChanged();
                filterActive = false;
            } else {
                notifyDataSetInvalidated();
            }

        }

    }

    /**
     * Converts str through PinyinConverter and lowercases the result. A null or empty token list
     * gives an empty string.
     */
    private String toPinyin(String str) {
        ArrayList<PinyinConverter.PinyinToken> pinyinTokenArrayList = PinyinConverter.getInstance().getTokens(str);
        StringBuilder stringBuilder = new StringBuilder();
        if (pinyinTokenArrayList != null && pinyinTokenArrayList.size() > 0) {
            for (PinyinConverter.PinyinToken token : pinyinTokenArrayList) {
                // Tokens of type 2 contribute their converted text, others their source text
                if (2 == token.type) {
                    stringBuilder.append(token.target);
                } else {
                    stringBuilder.append(token.source + " ");
                }
            }
        }
        return stringBuilder.toString().toLowerCase();
    }

    /**
     * Interface for listeners that want to be notified when the filter has
     * finished running.
     */
    public interface FilterResultListener {
        public void onFilterResults(List<AddressBean> results);
    }

    /**
     * Caches the header and name views so findViewById runs once per inflated row.
     */
    private static class AddressHolder {

        TextView headerView;
        TextView nameView;

    }
}
