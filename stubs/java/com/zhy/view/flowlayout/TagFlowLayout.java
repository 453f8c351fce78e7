/*
 * Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): a small working replacement
 * written from the app's calls. Shows the adapter's tags in a FlowLayout; a tap selects or unselects
 * a tag (the tag's view gets the checked and selected states, so selectors can show it). With
 * app:max_select="1" choosing another tag first unselects the old one; with a larger limit further
 * taps are ignored once it is reached; -1 (default) means no limit. Preselected tags
 * (TagAdapter.setSelectedList) are reported to TagAdapter.onSelected when the tags are built.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private int maxSelect = -1;
    /**
     * The selection lives only in this set and is not saved with the view's instance state, unlike
     * the library's TagFlowLayout, which restores the chosen positions when the view's state is
     * restored.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams childLp = tagView.getLayoutParams();
            MarginLayoutParams lp;
            if (childLp instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) childLp);
            } else {
                // A tag view without layout params gets no margins here, unlike the library, which
                // gives such a tag's wrapper a 5dp margin on each side.
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            tagView.setDuplicateParentStateEnabled(true);
            holder.addView(tagView);
            final int position = i;
            holder.setOnClickListener(v -> onTagClick((TagView) v, position));
            addView(holder, lp);
            if (tagAdapter.getPreCheckedList().contains(i)) {
                check(holder, i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void check(TagView view, int position) {
        view.setChecked(true);
        selected.add(position);
        tagAdapter.onSelected(position, view.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    private void uncheck(TagView view, int position) {
        view.setChecked(false);
        selected.remove(position);
        tagAdapter.unSelected(position, view.getChildAt(0));
    }

    private void onTagClick(TagView view, int position) {
        if (view.isChecked()) {
            uncheck(view, position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            uncheck((TagView) getChildAt(old), old);
            check(view, position);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        } else {
            check(view, position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /** Wraps one tag view and carries its checked state. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
