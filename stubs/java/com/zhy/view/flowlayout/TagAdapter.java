/*
 * Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout): a small working replacement written
 * from the app's calls. Supplies the tag views of a TagFlowLayout and hears which tags get selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private final Set<Integer> preChecked = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /** Creates the view of one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** A tag became selected (by a tap, or as preselected when the tags are built). */
    public void onSelected(int position, View view) {
    }

    /** A selected tag was unselected. */
    public void unSelected(int position, View view) {
    }

    /** Selects these tags (the tags are rebuilt). */
    public void setSelectedList(int... poses) {
        preChecked.clear();
        for (int pos : poses) {
            preChecked.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
